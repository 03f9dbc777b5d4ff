/*
 * Turns one LocalMapDataRequestSpec into a single stream of loaded results. It opens one loader
 * stream per entity spec on the view-port provider's shared LoaderObservable, combines the latest
 * value of every stream, and maps each combined value through ListFlattener.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import com.selratia.base.util.LoaderObservable;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.Observable;

public final class EntityTypeSpecsLoader extends Lambda implements Function1 {
    public final LocalMapDataRequest localMapDataRequest;

    public EntityTypeSpecsLoader(LocalMapDataRequest localMapDataRequest) {
        super(1);
        this.localMapDataRequest = localMapDataRequest;
    }

    @Override // Function1
    public final Object invoke(Object p0) {
        LocalMapDataRequest.LocalMapDataRequestSpec requestSpec = (LocalMapDataRequest.LocalMapDataRequestSpec) p0;
        LocalObjectsSource localObjectsSource = this.localMapDataRequest.viewPortProvider;
        // A null request spec throws before any loader is opened.
        Intrinsics.checkNotNull(requestSpec);
        Iterable<HybridGeoDataSource.EntityTypeSpec> specs = (Iterable) requestSpec.entitySpecs;
        // Capacity is the spec count when specs is a collection, otherwise 10.
        ArrayList specStreams = new ArrayList(CollectionsKt.collectionSizeOrDefault(specs, 10));
        for (HybridGeoDataSource.EntityTypeSpec spec : specs) {
            // The same lazily created LoaderObservable is used for every spec, so all loaders in
            // one request live on one observable.
            LoaderObservable loaderObservable = (LoaderObservable) localObjectsSource.loaderObservable.getValue();
            // The spec's hashCode is the loader id, so equal specs, in this or a later request,
            // map to the same loader id.
            int hashCode = spec.hashCode();
            ClusterGridTables.ViewPort viewPort = requestSpec.viewPort;
            // Each loader gets the spec together with the request's filters, view port and filter
            // state through MarkerUriMapper.
            specStreams.add(loaderObservable.observeLoader(hashCode, true, new MarkerUriMapper(spec, requestSpec.geoFilters, localObjectsSource, viewPort, requestSpec.filtersState)));
        }
        Observable loaded;
        // With no specs a single empty list is emitted directly; RxJava 1's combineLatest over an
        // empty list completes without emitting, which would leave downstream with no value.
        if (specStreams.isEmpty()) {
            loaded = rx.internal.util.ScalarSynchronousObservable.create(EmptyList.INSTANCE);
        } else {
            // combineLatest emits only after every spec stream has emitted once, then again
            // whenever any of them emits.
            loaded = Observable.combineLatest(specStreams, DataSetStateFunction.FIVE);
        }
        return loaded.map(new MapFunctionDispatcher(ListFlattener.INSTANCE, 10));
    }
}
