/*
 * Acquire step for a dispatched sync: takes the holder's wake lock with a timeout, opens a
 * provider client for the holder's authority, stores it on the holder and emits the same holder at
 * once. SyncDispatcherRelease undoes both.
 */
package com.selratia.base.sync;

import android.content.ContentResolver;
import android.os.PowerManager;

import com.selratia.base.util.WakeLockController;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

public final class SyncDispatcherAcquire extends Lambda<Observable<SyncProviderHolder>> implements Function1<SyncProviderHolder, Observable<SyncProviderHolder>> {

    public static final SyncDispatcherAcquire INSTANCE = new SyncDispatcherAcquire(1);

    public SyncDispatcherAcquire(int arity) {
        super(arity);
    }

    @Override
    public final Observable<SyncProviderHolder> invoke(SyncProviderHolder syncProviderHolder) {
        PowerManager.WakeLock wakeLock = syncProviderHolder.wakeLockController.wakeLockProvider.get();
        // The timeout lets the lock lapse on its own if the release step never runs.
        wakeLock.acquire(WakeLockController.TIMEOUT.getMillis());
        ContentResolver contentResolver = syncProviderHolder.context.getContentResolver();
        String authority = syncProviderHolder.authority;
        // This is null when no provider matches the authority; the release step checks for that.
        syncProviderHolder.providerClient = contentResolver.acquireContentProviderClient(authority);
        return ScalarSynchronousObservable.create(syncProviderHolder);
    }
}
