package com.selratia.base.ui.map.representation.model;

import com.selratia.base.util.LoaderObservableFactory;
import functions.Function0;
import app.collectionutil.Lambda;

/**
 * Keys the loader observable by the CacheUsageSourceImpl class name, so every instance shares that
 * key.
 */
public final class CanonicalCacheKeyProvider extends Lambda implements Function0 {
    public final LoaderObservableFactory loaderObservableFactory;

    public CanonicalCacheKeyProvider(LoaderObservableFactory loaderObservableFactory) {
        super(0);
        this.loaderObservableFactory = loaderObservableFactory;
    }

    @Override // functions.Function0
    public final Object invoke() {
        String canonicalName = CacheUsageSourceImpl.class.getCanonicalName();
        return this.loaderObservableFactory.create(canonicalName);
    }
}
