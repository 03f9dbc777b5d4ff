/*
 * Creates FilterableIdsLoader instances that all wrap one LoaderObservable, built lazily on first
 * use by CanonicalCacheKeyProvider from the injected factory.
 */
package com.selratia.base.ui.map.representation.model;

import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;
import app.syrifen.FilterableIdsLoader;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class CacheUsageSourceImpl implements CacheUsageSource {
    public final Lazy loaderObservable;

    public CacheUsageSourceImpl(LoaderObservableFactory loaderObservableFactory) {
        this.loaderObservable = LazyKt.lazy(new CanonicalCacheKeyProvider(loaderObservableFactory));
    }

    @Override // com.selratia.base.ui.map.representation.model.CacheUsageSource
    public final FilterableIdsLoader filterableIdsLoader() {
        // Each call returns a new loader, but the lazy value is computed only once, so every
        // loader returned shares the same LoaderObservable.
        return new FilterableIdsLoader((LoaderObservable) this.loaderObservable.getValue());
    }
}
