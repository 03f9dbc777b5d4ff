package app.map.markers;

import app.geo.map.GeoDetail;

import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Puts the visit stored on this device for one lead (by its remote id) onto that lead's loaded
 * marker detail, as MergeLocalVisits does for a list; without a local visit the detail passes
 * unchanged.
 */
public final class RemoteIdVisitMapper extends Lambda implements Function2 {
    public final long remoteId;

    public RemoteIdVisitMapper(long remoteId) {
        super(2);
        this.remoteId = remoteId;
    }

    @Override
    public final Object invoke(Object detail, Object visits) {
        GeoDetail geoDetail = (GeoDetail) detail;
        LastVisitsRepository.LocalVisit localVisit = (LastVisitsRepository.LocalVisit) ((Map) visits).get(remoteId);
        if (localVisit == null) {
            return geoDetail;
        }
        return GeoDetail.GeoLeadWithVisitsDetail.withLastVisitInfo((GeoDetail.GeoLeadWithVisitsDetail) geoDetail,
                new GeoDetail.GeoLeadWithVisitsDetail.LastVisitInfo2.LastVisit(localVisit.getTalvaVioId(), localVisit.getVisitedAt()));
    }
}
