package app.map.markers;

import java.util.List;
import java.util.Map;

/**
 * Gives access to locally stored visits, keyed by lead id.
 */
public interface GeoEntityRepository {
    bx.m_2<Map<Long, LocalVisits.LocalVisit>> getAll();

    bx.m_2<Map<Long, LocalVisits.LocalVisit>> getByIds(List<Long> list);
}
