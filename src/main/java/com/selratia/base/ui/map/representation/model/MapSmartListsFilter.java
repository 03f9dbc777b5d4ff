/*
 * Derives boolean and list streams from map requests and a feature check. observeHasMatchingEntity
 * takes each request's entity specs, decides whether any spec's filter matches its filterable
 * model, and emits only changes. selectByFilter switches to a single value while that holds and to
 * a fallback otherwise. observeHybridSmartLists chooses between the fallback lists and an empty
 * list, based on the HYBRID_SMART_LISTS feature.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.engage.SyncCheck;
import app.filters.FilterableModel;
import com.selratia.base.telderen.Operation;
import app.features.BooleanMetadataStorer;
import app.helpers.ArrayUtils;

import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class MapSmartListsFilter {

    public final SyncCheck smartLists;

    public MapSmartListsFilter(SyncCheck smartLists) {
        this.smartLists = smartLists;
    }

    /**
     * Maps each geo entity kind to its filterable model: both contact kinds to CONTACT, DEAL to
     * DEAL and all lead kinds to LEAD. Returns true at the first spec whose operation matches, and
     * false for an empty list or when nothing matches.
     */
    public static boolean anyMatchingEntity(List entities) {
        boolean matching = false;
        for (Iterator iterator = ((Iterable) entities).iterator(); iterator.hasNext(); ) {
            HybridGeoDataSource.EntityTypeSpec spec = (HybridGeoDataSource.EntityTypeSpec) iterator.next();
            HybridGeoDataSource.GeoEntityType geoEntity = spec.component1();
            Operation operation = spec.component2();
            FilterableModel requestedModel;
            switch (geoEntity) {
                case CONTACT:
                case CONTEXT_CONTACT:
                    requestedModel = FilterableModel.CONTACT;
                    break;
                case DEAL:
                    requestedModel = FilterableModel.DEAL;
                    break;
                case LEAD:
                case CONTEXT_LEAD:
                case LEAD_WITH_VISIT:
                    requestedModel = FilterableModel.LEAD;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            if (ArrayUtils.matchesOperation(operation, requestedModel)) {
                matching = true;
                break;
            }
        }

        return matching;
    }

    public final rx.Observable<Boolean> observeHasMatchingEntity(rx.Observable<HybridGeoDataSource.MapDataRequestSpec> queries) {
        final class MatchingEntityCheck extends Lambda implements Function1 {
            MatchingEntityCheck() {
                super(1);
            }

            @Override
            public final Object invoke(Object p0) {
                List specs = (List)p0;
                Intrinsics.checkNotNull(specs);
                return MapSmartListsFilter.anyMatchingEntity(specs);
            }
        }

        // The first distinctUntilChanged skips requests whose spec list equals the previous one,
        // and the second emits only when the match result flips.
        return queries.map(new MapFunctionDispatcher(ViewportSelector.INSTANCE, 15))
                .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance())
                .map(new MapFunctionDispatcher(new MatchingEntityCheck(), 16))
                .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
    }

    public final <T> rx.Observable<T> selectByFilter(rx.Observable<HybridGeoDataSource.MapDataRequestSpec> queries, T value, Function0<? extends rx.Observable<T>> fallback) {
        // switchMap drops the previous inner stream whenever the match flag changes, so a running
        // fallback is unsubscribed once matching becomes true.
        return observeHasMatchingEntity(queries)
                .switchMap(new MapFunctionDispatcher(new ConditionalObservable(value, fallback), 18));
    }

    public final <T> rx.Observable<List<T>> observeHybridSmartLists(Function0<? extends rx.Observable<List<T>>> fallback) {
        // The feature flag is de-duplicated first, so repeated equal values do not create the
        // fallback stream again.
        return this.smartLists.check(BooleanMetadataStorer.Feature2.HYBRID_SMART_LISTS)
                .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance())
                .switchMap(new MapFunctionDispatcher(new SmartListsOrEmpty(fallback), 17));
    }
}
