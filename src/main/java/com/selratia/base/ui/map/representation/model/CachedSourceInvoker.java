/*
 * Zero-argument function that, each time it is invoked, asks the held cache usage source for its
 * filterable ids loader; EntityTypeSetRepository uses it as a lazy initializer.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CachedSourceInvoker extends Lambda implements Function0 {
    public final CacheUsageSource cacheUsage;

    public CachedSourceInvoker(CacheUsageSource cacheUsageSource) {
        super(0);
        this.cacheUsage = cacheUsageSource;
    }

    @Override
    public final Object invoke() {
        return this.cacheUsage.filterableIdsLoader();
    }
}
