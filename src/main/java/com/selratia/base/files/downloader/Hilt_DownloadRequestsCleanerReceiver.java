/*
 * Base receiver that injects its subclass's fields once per instance, on the first broadcast,
 * before the subclass's onReceive body runs.
 */
package com.selratia.base.files.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class Hilt_DownloadRequestsCleanerReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object lock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Double-checked locking: the volatile flag skips the lock after the first injection, and
        // the recheck inside stops two threads from injecting twice.
        if (!this.injected) {
            synchronized (this.lock) {
                if (!this.injected) {
                    ((DownloadRequestsCleanerReceiverInjector) dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager.generatedComponent(context)).injectDownloadRequestsCleanerReceiver((DownloadRequestsCleanerReceiver) this);
                    this.injected = true;
                }
            }
        }
    }
}
