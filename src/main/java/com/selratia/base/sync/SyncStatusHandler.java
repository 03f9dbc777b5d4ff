/*
 * Keeps the latest sync status and publishes each change twice: a BehaviorSubject that starts at
 * NOT_RUNNING and replays the latest value to new subscribers, and registered listeners called
 * later on the main thread.
 */
package com.selratia.base.sync;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import rx.subjects.BehaviorSubject;

public final class SyncStatusHandler {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Set<Listener> listeners = new CopyOnWriteArraySet<>();
    public final BehaviorSubject<SyncStatus> statusUpdates = BehaviorSubject.create(SyncStatus.NOT_RUNNING);
    public SyncStatus status = SyncStatus.NOT_RUNNING;

    /**
     * Synchronized, so the field, the subject and the queued posts all change in the same order
     * across threads; main-looper posts then run listeners in that order, after this call returns.
     */
    public final synchronized void setStatus(final SyncStatus syncStatus) {
        this.status = syncStatus;
        this.statusUpdates.onNext(syncStatus);
        for (final Listener listener : this.listeners) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStatusChanged(syncStatus);
                }
            });
        }
    }

    public enum SyncStatus {
        NOT_RUNNING,
        PENDING,
        RUNNING
    }

    public interface Listener {
        void onStatusChanged(SyncStatus syncStatus);
    }
}
