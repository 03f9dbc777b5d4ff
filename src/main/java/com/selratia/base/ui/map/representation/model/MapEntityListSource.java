/*
 * Chooses where list entries for an entity type spec come from, based on the current working list
 * identifier. For a proper working list it follows the fetched data set state: it keeps matching
 * states, extracts from them and maps through ResultCountExtractor. For an ad hoc list it emits
 * the default sortings for that entity type once. Any other identifier kind throws.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import com.selratia.base.ui.working.WorkingListIdentifier;

import app.dataset.QuadeNexStateFetcher;
import filters.ListItemEntry;
import app.hybrid.smartlists.HybridGeoEntityKt;
import app.almetec.SpecAdjuster;
import app.deals.stages.WorkingListSource;

import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class MapEntityListSource implements EntityTypeSpecDataSource {

    public final WorkingListSource workingListProvider;
    public final QuadeNexStateFetcher entityObservables;

    public MapEntityListSource(QuadeNexStateFetcher quadeNexStateFetcher,
                        WorkingListSource workingListSource) {
        super();
        this.entityObservables = quadeNexStateFetcher;
        this.workingListProvider = workingListSource;
    }

    @Override
    public final rx.Observable<List<ListItemEntry>> observeEntries(HybridGeoDataSource.EntityTypeSpec entityTypeSpec) {
        Intrinsics.checkNotNullParameter(entityTypeSpec, "entityTypeSpec");
        WorkingListIdentifier workingListIdentifier = workingListProvider.getWorkingListIdentifier();
        rx.Observable observable;
        if (workingListIdentifier instanceof WorkingListIdentifier.ProperWorkingListIdentifier) {
            // This path keeps following the fetcher, so each new matching state produces a new
            // emission; the entity type spec is not consulted here.
            observable = entityObservables.fetch().filter((rx.functions.Func1) DataSetStateFunction.ONE).map(DataSetStateFunction.TWO).map(new CombineFunction(ResultCountExtractor.INSTANCE_EXTRACTOR, 2));
        } else {
            if (!(workingListIdentifier instanceof WorkingListIdentifier.AdHocWorkingListIdentifier)) {
                // Identifier kinds are treated as a closed set, so any other kind ends here.
                throw new NoWhenBranchMatchedException();
            }
            HybridGeoDataSource.GeoEntityType entityType = entityTypeSpec.getEntityType();
            Map map = (Map) SpecAdjuster.Companion.defaultSortings;
            // MapsKt.getValue throws if the default sortings map has no entry for this type, so
            // each entity type reaching this branch needs one.
            Object entitySortings = MapsKt.getValue(map, HybridGeoEntityKt.toEntityType(entityType));
            observable = rx.internal.util.ScalarSynchronousObservable.create(entitySortings);
        }
        return observable;
    }
}
