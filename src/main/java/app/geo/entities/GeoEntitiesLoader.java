/*
 * Loads the geo entities of several entity types inside one map rectangle as a single list stream,
 * built when the no-argument function is invoked. Each spec's type picks a loader from the shared
 * GeoEntityRepositories, and the spec's Operation and the bounds go to that loader. The per-type
 * streams are then combined and flattened.
 */
package app.geo.entities;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import com.selratia.base.telderen.Operation;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;
import com.google.android.gms.maps.model.LatLngBounds;
import java.util.ArrayList;
import kotlin.NoWhenBranchMatchedException;

public final class GeoEntitiesLoader extends Lambda implements Function0 {
    public final GeoDataSourceDependencies dependencies;
    /**
     * The order of the specs sets the order of the per-type lists in each combined emission, and
     * so the order of entities in the flattened result.
     */
    public final ArrayList<HybridGeoDataSource.EntityTypeSpec> specs;
    public final LatLngBounds bounds;

    public GeoEntitiesLoader(GeoDataSourceDependencies dependencies, ArrayList<HybridGeoDataSource.EntityTypeSpec> specs, LatLngBounds latLngBounds) {
        super(0);
        this.dependencies = dependencies;
        this.specs = specs;
        this.bounds = latLngBounds;
    }

    @Override
    public final Object invoke() {
        RepositoryHolder repositoryHolder = this.dependencies.repositoryHolder;
        Iterable<HybridGeoDataSource.EntityTypeSpec> iterable = this.specs;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (HybridGeoDataSource.EntityTypeSpec entityTypeSpec : iterable) {
            HybridGeoDataSource.GeoEntityType geoEntityType = entityTypeSpec.component1();
            Operation component2 = entityTypeSpec.component2();
            GeoEntityRepositories geoEntityRepositories = repositoryHolder.repositories;
            // A null type fails here, before the switch.
            Intrinsics.checkNotNullParameter(geoEntityType, "entityType");
            GeoEntityLoader geoLeadLoader;
            switch (geoEntityType) {
                case LEAD:
                    // getValue creates the loader on first use and returns that same loader
                    // afterwards, so repeated invocations share one loader per type.
                    geoLeadLoader = (GeoLeadLoader) geoEntityRepositories.leadRepository.getValue();
                    break;
                case CONTACT:
                    geoLeadLoader = (GeoContactLoader) geoEntityRepositories.contactRepository.getValue();
                    break;
                case DEAL:
                    geoLeadLoader = (GeoDealLoader) geoEntityRepositories.dealRepository.getValue();
                    break;
                case CONTEXT_CONTACT:
                    geoLeadLoader = (GeoContactContextLoader) geoEntityRepositories.contextContactRepository.getValue();
                    break;
                case CONTEXT_LEAD:
                    geoLeadLoader = (GeoLeadContextLoader) geoEntityRepositories.contextLeadRepository.getValue();
                    break;
                case LEAD_WITH_VISIT:
                    geoLeadLoader = (GeoLeadWithVisitLoader) geoEntityRepositories.leadWithVisitRepository.getValue();
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            arrayList.add(geoLeadLoader.load(component2, this.bounds));
        }
        rx.Observable g;
        // With no specs there is nothing to combine, so a single-value source built from EmptyList.INSTANCE
        // stands in for the combined result.
        if (arrayList.isEmpty()) {
            EmptyList iterable2 = EmptyList.INSTANCE;
            g = rx.internal.util.ScalarSynchronousObservable.create(iterable2);
        } else {
            // combineLatest emits nothing until every loader has emitted once; later emissions
            // carry each loader's latest list, in spec order.
            g = rx.Observable.combineLatest(arrayList, java.util.Arrays::asList);
        }
        // The map step is given ListTransform.IDENTITY wrapped in FunctionWrapper; that
        // transform's kind 0 flattens a list of lists, for example [[a, b], [c]] into [a, b, c].
        return g.map(new FunctionWrapper(ListTransform.IDENTITY, 12));
    }
}
