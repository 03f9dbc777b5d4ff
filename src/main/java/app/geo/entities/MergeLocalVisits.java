/*
 * Overlays locally stored visits on a fixed list of geo entities, given a map from remote id to
 * LocalVisit. The result is a new list of the same size and order.
 */
package app.geo.entities;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import app.geo.map.GeoDetail;
import app.map.markers.LastVisitsRepository;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MergeLocalVisits extends Lambda implements Function1 {
    public final List<GeoDetail> entities;

    public MergeLocalVisits(List<? extends GeoDetail> list) {
        super(1);
        this.entities = (List<GeoDetail>) list;
    }

    @Override
    public final Object invoke(Object obj) {
        Map map = (Map) obj;
        Iterable<GeoDetail> iterable = this.entities;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (GeoDetail geoDetail : iterable) {
            Long remoteId = geoDetail.getHybridId().getRemoteId();
            if (remoteId != null) {
                LastVisitsRepository.LocalVisit localVisit = (LastVisitsRepository.LocalVisit) map.get(remoteId);
                // a locally stored visit replaces the entity's last visit info
                if (localVisit != null) {
                    // The entity is cast to GeoLeadWithVisitsDetail, so any other subtype with a
                    // matching visit throws ClassCastException. For example, entities with ids 5
                    // and 7 and a map holding only 7 give [entity 5 unchanged, entity 7 with that
                    // visit's id and time].
                    geoDetail = GeoDetail.GeoLeadWithVisitsDetail.withLastVisitInfo((GeoDetail.GeoLeadWithVisitsDetail) geoDetail, new GeoDetail.GeoLeadWithVisitsDetail.LastVisitInfo2.LastVisit(localVisit.getTalvaVioId(), localVisit.getVisitedAt()));
                }
                arrayList.add(geoDetail);
            } else {
                throw new IllegalStateException("Expected item with remote id but received " + geoDetail);
            }
        }
        return arrayList;
    }
}
