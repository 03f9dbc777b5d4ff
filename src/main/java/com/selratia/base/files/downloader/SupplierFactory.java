/*
 * Each call returns a fresh object chosen by variant, for use as a supplier such as the seed of a
 * Flowable.generate. Variants 0 and 4, and any unknown value, yield a new LinkedHashSet.
 */
package com.selratia.base.files.downloader;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.util.concurrent.ParcelableFutureTask;

import kotlin.collections.MapsKt;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.Callable;

import contacts.loader.ResolverContactLoader;

public final class SupplierFactory implements Callable {
    public final int variant;

    public SupplierFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object call() {
        switch (this.variant) {
            case 0:
                // A new set per call keeps generator state from carrying over between
                // subscriptions.
                return new LinkedHashSet();
            case 1:
                return (Map<EntityType, Integer>) (Map) MapsKt.mutableMapOf();
            case 2:
                return new ResolverContactLoader.LoadState(null);
            case 3:
                return ParcelableFutureTask.throwOutdated();
            default:
                return new LinkedHashSet();
        }
    }
}
