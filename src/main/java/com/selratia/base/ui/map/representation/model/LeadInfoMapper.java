/*
 * Maps one database cursor row to a map value through the repository's dataSource.fromCursor.
 * Modes 0 and 1 both read a Geolocation row and return its LatLng. Any other mode reads a
 * RawLeadInfo row and builds a LeadInfoSource.LeadInfo from its ids, position, last visit and
 * unqualified flag.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import android.database.Cursor;

import com.selratia.base.telderen.HybridId;
import com.selratia.base.ui.map.representation.LastVisitInfo;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Function;

public final class LeadInfoMapper implements Function {

    public final int mode;
    public final LeadLocationRepository source;

    public LeadInfoMapper(LeadLocationRepository source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object apply(Object input) {
        int mode = this.mode;
        Cursor cursor = (Cursor) input;
        // The mode is fixed at construction, so an instance yields LatLng for mode 0 and 1 and
        // LeadInfo for every other value.
        switch (mode) {
            case 0: {
                LeadLocationRepository source = this.source;
                Intrinsics.checkNotNullParameter(source, "this$0");
                Object row = source.dataSource.fromCursor(cursor, LeadLocationRepository.Geolocation.class);
                // A row the data source cannot map ends here with an exception instead of a null
                // position.
                Intrinsics.checkNotNull(row);
                return ((LeadLocationRepository.Geolocation) row).toLatLng();
            }
            case 1: {
                LeadLocationRepository source = this.source;
                Intrinsics.checkNotNullParameter(source, "this$0");
                Object row = source.dataSource.fromCursor(cursor, LeadLocationRepository.Geolocation.class);
                Intrinsics.checkNotNull(row);
                return ((LeadLocationRepository.Geolocation) row).toLatLng();
            }
            default: {
                LeadLocationRepository source = this.source;
                Intrinsics.checkNotNullParameter(source, "this$0");
                Object row = source.dataSource.fromCursor(cursor, LeadLocationRepository.RawLeadInfo.class);
                Intrinsics.checkNotNull(row);
                LeadLocationRepository.RawLeadInfo rawLeadInfo = (LeadLocationRepository.RawLeadInfo) row;

                Long localId = rawLeadInfo.getLocalId();
                long serverId = rawLeadInfo.getServerId();
                // Non-positive server ids mean the lead is not synced yet
                HybridId hybridId = new HybridId(localId, serverId <= 0L ? null : Long.valueOf(serverId));
                LatLng latLng = rawLeadInfo.getGeolocation().toLatLng();
                LastVisitInfo lastVisitInfo;
                Number talvaVioId = rawLeadInfo.getTalvaVioId();
                // A visit id becomes a LastVisit that points at that visit; without one the shared
                // NoVisits value is used.
                if (talvaVioId != null) {
                    lastVisitInfo = new LastVisitInfo.LastVisit(talvaVioId.longValue());
                } else {
                    lastVisitInfo = LastVisitInfo.NoVisits.INSTANCE;
                }

                Boolean unqualified = rawLeadInfo.getIsUnqualified();
                // A missing unqualified flag is read as false, so the lead counts as qualified.
                boolean isUnqualified = unqualified != null ? unqualified.booleanValue() : false;
                return new LeadInfoSource.LeadInfo(hybridId, latLng, lastVisitInfo, isUnqualified);
            }
        }
    }
}
