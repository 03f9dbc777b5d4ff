package app.map.markers;

import app.reporting.periods.FunctionAdapter;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;
import kotlin.NoWhenBranchMatchedException;

import java.util.Collection;
import java.util.Iterator;

/**
 * Loads map entities for a request, joining them with local visits only when a lead-with-visit
 * type is requested.
 */
public final class LeadVisitLoader extends fv.l_2 implements ev.l_2 {

    public final GeoMarkerRepository deps;

    public LeadVisitLoader(GeoMarkerRepository geoMarkerRepository) {
        super(1);
        this.deps = geoMarkerRepository;
    }

    @Override
    public final Object invoke(Object o) {
        HybridGeoDataSource.MapDataRequestSpec mapDataRequestSpec = (HybridGeoDataSource.MapDataRequestSpec) o;
        // The request must not be null; the check throws before any spec is read.
        fv.k_2.c(mapDataRequestSpec);
        GeoMarkerRepository geoMarkerRepository = this.deps;
        Iterable<HybridGeoDataSource.EntityTypeSpec> entitySpecs = (Iterable) mapDataRequestSpec.entitySpecs;
        // 1 when any requested entity type is a lead with visits, 0 otherwise
        int withVisits = 0;
        // An empty collection skips the scan and leaves withVisits at 0; a non-collection iterable
        // is always scanned.
        if (!(entitySpecs instanceof Collection) || !((Collection) entitySpecs).isEmpty()) {
            Iterator<HybridGeoDataSource.EntityTypeSpec> iterator = entitySpecs.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getEntityType() == HybridGeoDataSource.GeoEntityType.LEAD_WITH_VISIT) {
                    withVisits = 1;
                    break;
                }
            }
        }
        GeoEntityLoader entityLoader = geoMarkerRepository.entityLoader;
        bx.m_2 result;
        if (withVisits == 1) {
            // Combine the locally stored visits with the loaded entities
            bx.m_2 visits = geoMarkerRepository.visitRepository.getAll();
            bx.m_2 entities = entityLoader.load(mapDataRequestSpec);
            LeadVisitCombiner combiner = new LeadVisitCombiner(2);
            // Both streams must emit before the combiner runs, so a visits source that never emits
            // also holds back the entities.
            result = bx.m_2.f(visits, entities, new FunctionAdapter(19, combiner));
        } else {
            // withVisits is only ever 0 or 1, so this throw is unreachable.
            if (withVisits != 0) {
                throw new NoWhenBranchMatchedException();
            }
            result = entityLoader.load(mapDataRequestSpec);
        }
        return result;
    }
}
