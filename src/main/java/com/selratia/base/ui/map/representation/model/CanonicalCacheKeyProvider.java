/*
 * Zero-argument initializer used by CacheUsageSourceImpl's lazy field: each invoke asks the
 * LoaderObservableFactory for a LoaderObservable keyed by CacheUsageSourceImpl's canonical class
 * name.
 */
package com.selratia.base.ui.map.representation.model;

import com.selratia.base.util.LoaderObservableFactory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CanonicalCacheKeyProvider extends Lambda implements Function0 {
    public final LoaderObservableFactory loaderObservableFactory;

    public CanonicalCacheKeyProvider(LoaderObservableFactory loaderObservableFactory) {
        super(0);
        this.loaderObservableFactory = loaderObservableFactory;
    }

    @Override // Function0
    public final Object invoke() {
        // The key comes from CacheUsageSourceImpl rather than this class, so renaming or moving
        // that class changes the key given to create.
        String canonicalName = CacheUsageSourceImpl.class.getCanonicalName();
        return this.loaderObservableFactory.create(canonicalName);
    }
}
