/*
 * Detail panel state for a marker: either DetailCardIn, carrying the marker selection, or the
 * Hidden singleton.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;

public abstract class MarkerDetailState {

    /**
     * Compares by value through markerDetail, so two instances built from equal selections are
     * equal and share a hash code.
     */
    public static final class DetailCardIn extends MarkerDetailState {
        public final MarkerSelection markerDetail;

        public DetailCardIn(MarkerSelection marker) {
            super();
            // A null selection is rejected at construction, which keeps hashCode from throwing.
            Intrinsics.checkNotNullParameter(marker, "markerDetail");
            markerDetail = marker;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DetailCardIn)) {
                return false;
            }

            DetailCardIn other = (DetailCardIn) obj;
            return Intrinsics.areEqual(markerDetail, other.markerDetail);
        }

        @Override
        public int hashCode() {
            return markerDetail.hashCode();
        }

        @Override
        public String toString() {
            return "DetailCardIn(markerDetail=" + markerDetail + ')';
        }
    }

    /**
     * Hidden keeps identity equality, so only INSTANCE should be used.
     */
    public static final class Hidden extends MarkerDetailState {
        public static final Hidden INSTANCE = new Hidden();
    }
}
