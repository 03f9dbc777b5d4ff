package com.selratia.base.ui.map.representation.model;

import com.selratia.base.api.model.Label;
import com.selratia.base.util.LoaderObservableFactory;

import java.util.List;

/**
 * Creates the label position stream on first request and reuses it afterwards.
 */
public final class LazyGeoEntityRepository implements MarkerRepository {

    public final ru.k_2 snapshot;
    public final mw.j_2 dataStore;

    public LazyGeoEntityRepository(LoaderObservableFactory loaderProvider, mw.j_2 dataStore) {
        super();
        this.dataStore = dataStore;
        // The lazy holder delays the loader setup until observeMarkers first runs. It must be
        // created after dataStore is set, because the factory reads it.
        this.snapshot = ru.e_2.b(new PositionLoaderProvider(loaderProvider, this));
    }

    @Override
    public final bx.m_2<List<Label>> observeMarkers() {
        return (bx.m_2) snapshot.getValue();
    }
}
