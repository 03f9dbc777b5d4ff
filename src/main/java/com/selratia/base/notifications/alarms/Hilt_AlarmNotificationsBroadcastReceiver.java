/*
 * Base receiver that injects the concrete receiver's dependencies on its first broadcast, once per
 * instance.
 */
package com.selratia.base.notifications.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import app.alarms.AlarmReceiverInjector;

public abstract class Hilt_AlarmNotificationsBroadcastReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object lock = new Object();

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Double-checked locking: the volatile flag skips the lock after injection, and the second
        // check under the lock keeps two concurrent broadcasts from injecting twice.
        if (!this.injected) {
            synchronized (this.lock) {
                if (!this.injected) {
                    ((AlarmReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context)).inject((AlarmNotificationsBroadcastReceiver) this);
                    this.injected = true;
                }
            }
        }
    }
}
