/*
 * Models the map's marker selection with two states: the shared NoMarkerSelected singleton, or
 * MarkerDetailInfo holding a marker item and its GeoDetail. MarkerDetailInfo compares by value, so
 * selecting the same marker with equal detail gives an equal selection.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.ui.map.representation.MapItem;

import app.geo.map.GeoDetail;

public abstract class MarkerSelection {

    public static final class MarkerDetailInfo extends MarkerSelection {
        public final GeoDetail detail;
        public final MapItem.MarkerItem markerItem;

        public MarkerDetailInfo(MapItem.MarkerItem markerItem, GeoDetail geoDetail) {
            // Both arguments must be non-null and are rejected with an exception before any field
            // is set.
            Intrinsics.checkNotNullParameter(markerItem, "markerItem");
            Intrinsics.checkNotNullParameter(geoDetail, "detail");
            this.markerItem = markerItem;
            this.detail = geoDetail;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MarkerDetailInfo)) {
                return false;
            }
            MarkerDetailInfo markerDetailInfo = (MarkerDetailInfo) obj;
            // Compares the marker first and the detail second, and both must match.
            if (!Intrinsics.areEqual(this.markerItem, markerDetailInfo.markerItem)) {
                return false;
            }
            return Intrinsics.areEqual(this.detail, markerDetailInfo.detail);
        }

        @Override
        public final int hashCode() {
            // Computes 31 * marker hash + detail hash, matching equals on the same fields; no null
            // branch is needed because the constructor rejects nulls.
            return this.detail.hashCode() + (this.markerItem.hashCode() * 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("MarkerDetailInfo(markerItem=");
            sb.append(this.markerItem);
            sb.append(", detail=");
            sb.append(this.detail);
            sb.append(')');
            return sb.toString();
        }
    }

    public static final class NoMarkerSelected extends MarkerSelection {
        /**
         * NoMarkerSelected defines no equals, so comparisons depend on using this one instance.
         */
        public static final NoMarkerSelected INSTANCE = new NoMarkerSelected();
    }
}
