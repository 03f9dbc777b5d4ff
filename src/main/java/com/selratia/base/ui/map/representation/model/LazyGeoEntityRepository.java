/*
 * Exposes one shared observable of labels for map markers; PositionLoaderProvider builds it on the
 * first observeMarkers call, and every later call reuses it.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.Lazy;
import kotlin.LazyKt;
import com.selratia.base.api.model.Label;
import com.selratia.base.util.LoaderObservableFactory;

import java.util.List;

public final class LazyGeoEntityRepository implements MarkerRepository {

    public final Lazy snapshot;
    /**
     * Read by PositionLoaderFactory to map query rows to Label objects.
     */
    public final org.chalup.microorm.MicroOrm dataStore;

    public LazyGeoEntityRepository(LoaderObservableFactory loaderProvider, org.chalup.microorm.MicroOrm dataStore) {
        super();
        this.dataStore = dataStore;
        this.snapshot = LazyKt.lazy(new PositionLoaderProvider(loaderProvider, this));
    }

    @Override
    public final rx.Observable<List<Label>> observeMarkers() {
        return (rx.Observable) snapshot.getValue();
    }
}
