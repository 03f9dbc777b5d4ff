/*
 * Injects GsmCallReceiver's fields from the Hilt component the first time onReceive runs.
 * Double-checked locking on injectLock ensures injection happens once even if two broadcasts race.
 */
package com.selratia.base.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.calllog.GsmCallReceiverInjector;


public abstract class Hilt_GsmCallReceiver extends BroadcastReceiver {

    /**
     * Being volatile, a thread that reads true here also sees the fields written by the injection.
     */
    public volatile boolean injected = false;
    public final Object injectLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (injectLock) {
                if (!injected) {
                    ((GsmCallReceiverInjector) dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager.generatedComponent(context)).inject((GsmCallReceiver) this);
                    injected = true;
                }
            }
        }
    }
}
