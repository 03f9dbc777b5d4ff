/*
 * A broadcast receiver that, for every intent it receives, notifies observers of the provider's
 * base URI through the initializer's content resolver, so they reload their data.
 */
package com.selratia.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selratia.base.provider.ProviderContract;

public final class AppInitializer$setupTimeChangedReceiver$1 extends BroadcastReceiver {

    public final AppInitializer appInitializer;

    public AppInitializer$setupTimeChangedReceiver$1(AppInitializer appInitializer) {
        this.appInitializer = appInitializer;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Passing false asks for no network sync along with the change notification.
        appInitializer.contentResolver.notifyChange(ProviderContract.BASE_URI, null, false);
    }
}
