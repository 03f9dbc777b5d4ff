/*
 * Injects dependencies into NotificationActionReceiver the first time a broadcast arrives, through
 * the receiver component obtained from the context. Subclasses must call super.onReceive before
 * reading any injected field.
 */
package com.selratia.base.notifications.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import notificationstate.ActionReceiverComponent;

public abstract class Hilt_NotificationActionReceiver extends BroadcastReceiver {
    /**
     * Volatile, so a thread that sees true also sees the fields injection wrote; the second check
     * inside the lock keeps two concurrent broadcasts from injecting twice.
     */
    public volatile boolean injected = false;
    public final Object componentLock = new Object();

    public void onReceive(Context context, Intent intent) {
        if (!this.injected) {
            synchronized (this.componentLock) {
                if (!this.injected) {
                    ((ActionReceiverComponent) dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager.generatedComponent(context)).injectNotificationActionReceiver((NotificationActionReceiver) this);
                    this.injected = true;
                }
            }
        }
    }
}
