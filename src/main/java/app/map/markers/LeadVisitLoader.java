/*
 * Function applied to each MapDataRequestSpec; it returns an Observable of map entities from the
 * repository's visitsSource loader. When any requested entity spec is LEAD_WITH_VISIT, that stream
 * is joined with the repository's local visits, and both feed a LeadVisitCombiner. Otherwise the
 * loader's stream is returned unchanged. The repository is captured once at construction, and its
 * two sources are read on each call.
 */
package app.map.markers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.reporting.periods.FunctionAdapter;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;
import kotlin.NoWhenBranchMatchedException;

import java.util.Collection;
import java.util.Iterator;

public final class LeadVisitLoader extends Lambda implements Function1 {

    public final GeoMarkerRepository deps;

    public LeadVisitLoader(GeoMarkerRepository geoMarkerRepository) {
        super(1);
        this.deps = geoMarkerRepository;
    }

    @Override
    public final Object invoke(Object o) {
        HybridGeoDataSource.MapDataRequestSpec mapDataRequestSpec = (HybridGeoDataSource.MapDataRequestSpec) o;
        // A null spec fails here with NullPointerException before any stream is built.
        Intrinsics.checkNotNull(mapDataRequestSpec);
        GeoMarkerRepository geoMarkerRepository = this.deps;
        Iterable<HybridGeoDataSource.EntityTypeSpec> entitySpecs = (Iterable) mapDataRequestSpec.entitySpecs;
        // 1 when any requested entity type is a lead with visits, 0 otherwise
        int withVisits = 0;
        // An empty collection skips the scan and keeps 0; a plain Iterable that is not a
        // Collection is always scanned.
        if (!(entitySpecs instanceof Collection) || !((Collection) entitySpecs).isEmpty()) {
            Iterator<HybridGeoDataSource.EntityTypeSpec> iterator = entitySpecs.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getEntityType() == HybridGeoDataSource.GeoEntityType.LEAD_WITH_VISIT) {
                    withVisits = 1;
                    break;
                }
            }
        }
        app.geo.entities.GeoDataCache entityLoader = geoMarkerRepository.visitsSource;
        rx.Observable result;
        if (withVisits == 1) {
            // Combine the locally stored visits with the loaded entities
            rx.Observable visits = geoMarkerRepository.localVisitsFetcher.getAll();
            rx.Observable entities = entityLoader.load(mapDataRequestSpec);
            LeadVisitCombiner combiner = new LeadVisitCombiner(2);
            // combineLatest emits nothing until both the visits stream and the entity stream have
            // emitted, then emits again on every later item from either.
            result = rx.Observable.combineLatest(visits, entities, new FunctionAdapter(19, combiner));
        } else {
            if (withVisits != 0) {
                throw new NoWhenBranchMatchedException();
            }
            result = entityLoader.load(mapDataRequestSpec);
        }
        return result;
    }
}
