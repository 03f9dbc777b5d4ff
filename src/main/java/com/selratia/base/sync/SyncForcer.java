package com.selratia.base.sync;

import rx.Completable;

/**
 * Entry point for starting and forcing syncs.
 */
public interface SyncForcer {

    /**
     * The returned Completable finishes when the sync ends.
     */
    Completable startSync(SyncStartTypes type);

    void requestSync(SyncStartType type);

    void forceSync();

}
