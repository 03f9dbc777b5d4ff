/*
 * Broadcast receiver that passes the context's current resource Configuration to
 * PjProvider.onConfigurationChanged. This lets the provider recheck the default locale when a
 * broadcast arrives, not only when the system reports a configuration change. PjProvider registers
 * it for its language-changed action.
 */
package com.selratia.base.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageChangedReceiver extends BroadcastReceiver {
    public final PjProvider provider;

    public LanguageChangedReceiver(PjProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The intent's extras are not read; only the current configuration is passed on.
        Configuration configuration = context.getResources().getConfiguration();
        Intrinsics.checkNotNullExpressionValue(configuration, "getConfiguration(...)");
        this.provider.onConfigurationChanged(configuration);
    }
}
