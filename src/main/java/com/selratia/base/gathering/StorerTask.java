package com.selratia.base.gathering;

import io.reactivex.Completable;

/** Stores one gathered event through the storer; version 1 defers the write into a Completable. */
public final class StorerTask {
    public final InteractionsStorer storer;
    public final int version;

    public StorerTask(InteractionsStorer storer, int version) {
        this.storer = storer;
        this.version = version;
    }

    public final Object invoke(Object obj) {
        final GatheringEvent event = (GatheringEvent) obj;
        if (this.version == 1) {
            return Completable.fromAction(() -> this.storer.store(event));
        }
        this.storer.store(event);
        return null;
    }
}
