/*
 * Performs Hilt field injection into the receiver the first time it gets a broadcast, before the
 * subclass handles that broadcast.
 */
package com.selratia.base.files.uploader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import app.upload.UploaderLauncherInjector;

public abstract class Hilt_UploaderLauncherBroadcastReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object lock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Uses double-checked locking. The volatile flag skips the lock once injection is done,
        // and the second check inside the lock stops two concurrent deliveries from injecting
        // twice.
        if (!this.injected) {
            synchronized (this.lock) {
                if (!this.injected) {
                    ((UploaderLauncherInjector) BroadcastReceiverComponentManager.generatedComponent(context)).inject((UploaderLauncherBroadcastReceiver) this);
                    this.injected = true;
                }
            }
        }
    }
}
