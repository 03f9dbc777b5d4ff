/*
 * Release step matching SyncDispatcherAcquire: releases the provider client if one was acquired,
 * then releases the wake lock if it is still held.
 */
package com.selratia.base.sync;

import android.content.ContentProviderClient;
import android.os.PowerManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SyncDispatcherRelease extends Lambda<Unit> implements Function1<SyncProviderHolder, Unit> {
    public static final SyncDispatcherRelease INSTANCE = new SyncDispatcherRelease(1);

    public SyncDispatcherRelease(int arity) {
        super(arity);
    }

    @Override
    public final Unit invoke(SyncProviderHolder syncProviderHolder) {
        SyncProviderHolder sync = syncProviderHolder;
        ContentProviderClient contentProviderClient = sync.providerClient;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
        PowerManager.WakeLock wakeLock = sync.wakeLockController.wakeLockProvider.get();
        // The timed acquire can expire before this runs, and releasing a lock that is no longer
        // held throws, hence the isHeld check.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        return Unit.INSTANCE;
    }
}
