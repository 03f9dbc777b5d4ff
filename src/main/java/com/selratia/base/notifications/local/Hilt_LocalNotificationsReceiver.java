/*
 * Base receiver that performs Hilt member injection on the first onReceive, using double-checked
 * locking. The volatile flag lets later calls skip the lock, and the lock stops two concurrent
 * first calls from injecting twice. Subclasses must call super.onReceive before they use injected
 * fields.
 */
package com.selratia.base.notifications.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class Hilt_LocalNotificationsReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object lock = new Object();

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (!this.injected) {
            synchronized (this.lock) {
                if (!this.injected) {
                    ((LocalNotificationsReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectLocalNotificationsReceiver((LocalNotificationsReceiver) this);
                    this.injected = true;
                }
            }
        }
    }
}
