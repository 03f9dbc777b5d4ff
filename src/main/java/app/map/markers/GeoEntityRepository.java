/*
 * Declares reactive lookups of local visits keyed by Long, either all of them or only those for
 * the given ids.
 */
package app.map.markers;

import java.util.List;
import java.util.Map;

public interface GeoEntityRepository {
    rx.Observable<Map<Long, LastVisitsRepository.LocalVisit>> getAll();

    rx.Observable<Map<Long, LastVisitsRepository.LocalVisit>> getByIds(List<Long> list);
}
