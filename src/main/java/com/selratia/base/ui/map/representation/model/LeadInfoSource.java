/*
 * Declares the contract for loading map leads: for a map data request, an implementation emits
 * lists of LeadInfo. LeadInfo is an immutable value holding a lead's hybrid id, position,
 * last-visit state and unqualified flag. Its equality, hashing and text all use those four fields,
 * so two lists of leads can be compared by content.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.ui.map.representation.LastVisitInfo;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public interface LeadInfoSource {

    rx.Observable<List<LeadInfoSource.LeadInfo>> leadInfos(HybridGeoDataSource.MapDataRequestSpec mapDataRequestSpec);

    final class LeadInfo {
        public final HybridId hybridId;
        public final LatLng location;
        public final LastVisitInfo lastVisitInfo;
        public final boolean unqualified;

        public LeadInfo(HybridId hybridId,
                        LatLng location,
                        LastVisitInfo lastVisitInfo,
                        boolean unqualified) {
            // Only lastVisitInfo is checked here, but hashCode calls hashCode on hybridId and
            // location as well, so those two must also be non-null when the object is hashed.
            Intrinsics.checkNotNullParameter(lastVisitInfo, "lastVisitInfo");
            this.hybridId = hybridId;
            this.location = location;
            this.lastVisitInfo = lastVisitInfo;
            this.unqualified = unqualified;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof LeadInfoSource.LeadInfo)) {
                return false;
            }

            LeadInfoSource.LeadInfo lead = (LeadInfoSource.LeadInfo)other;
            HybridId ownId = this.hybridId;
            HybridId otherId = lead.hybridId;
            if (!Intrinsics.areEqual(ownId, otherId)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.location, lead.location)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.lastVisitInfo, lead.lastVisitInfo)) {
                return false;
            }

            return this.unqualified == lead.unqualified;
        }

        @Override
        public final int hashCode() {
            int idHash = this.hybridId.hashCode();
            int locationHash = this.location.hashCode();
            int lastVisitHash = this.lastVisitInfo.hashCode();

            // Folds the four field hashes in field order with multiplier 31, the same fields
            // equals compares; hashes a, b, c, d give ((a*31+b)*31+c)*31+d.
            return (((idHash * 31 + locationHash) * 31 + lastVisitHash) * 31) + Boolean.hashCode(this.unqualified);
        }

        @Override
        public final String toString() {
            return "LeadInfo(id=" + this.hybridId + ", location=" + this.location + ", lastVisitInfo=" + this.lastVisitInfo + ", isUnqualified=" + this.unqualified + ')';
        }
    }
}
