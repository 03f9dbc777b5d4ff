/*
 * Lazy initializer for LazyGeoEntityRepository's marker stream. It creates a loader observable
 * keyed by the repository's canonical class name and observes a PositionLoaderFactory loader. It
 * wraps the result in shareLatest, so all subscribers share one query.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import com.selratia.base.util.LoaderObservableFactory;

import app.reactive.ObservableExtensionsKt;

public final class PositionLoaderProvider extends Lambda implements Function0 {
    public final LoaderObservableFactory loaderProvider;
    public final LazyGeoEntityRepository repository;

    public PositionLoaderProvider(LoaderObservableFactory loaderObservableFactory, LazyGeoEntityRepository lazyGeoEntityRepository) {
        super(0);
        this.loaderProvider = loaderObservableFactory;
        this.repository = lazyGeoEntityRepository;
    }

    @Override
    public final Object invoke() {
        // The canonical class name serves as the key, so this repository always uses one fixed
        // key.
        String canonicalName = LazyGeoEntityRepository.class.getCanonicalName();
        PositionLoaderFactory function1 = new PositionLoaderFactory(this.repository);
        return ObservableExtensionsKt.shareLatest(this.loaderProvider.create(canonicalName).observeLoader(0, true, function1));
    }
}
