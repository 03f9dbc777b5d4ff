/*
 * Deferred call that holds a request stream and a MapDataRepository; nothing is loaded until
 * invoke hands the requests to the repository's local source.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import rx.Observable;

public final class FetchMapItemsAction extends Lambda implements Function0 {
    public final MapDataRepository mapDataRepository;
    public final Observable<HybridGeoDataSource.MapDataRequestSpec> requests;

    public FetchMapItemsAction(Observable observable, MapDataRepository mapDataRepository) {
        super(0);
        this.mapDataRepository = mapDataRepository;
        this.requests = observable;
    }

    @Override // Function0
    public final Object invoke() {
        // Each invoke calls loadObjects again with the same request stream and returns whatever
        // that call produces.
        return this.mapDataRepository.localSource.loadObjects(this.requests);
    }
}
