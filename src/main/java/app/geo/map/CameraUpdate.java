/*
 * Immutable value types describing a requested change to a map camera: a coordinate, a coordinate
 * with a zoom floor, a bounds box, a vertical pixel scroll, or a fixed zoom floor. Every subclass
 * builds equals, hashCode and toString from all of its fields, so two requests with the same
 * values compare equal. The subclasses that take map coordinates or bounds reject null in their
 * constructors before storing anything.
 */
package app.geo.map;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public abstract class CameraUpdate {

    /**
     * Pairs a coordinate with a zoom floor; the constructor throws on null coordinates before any
     * field is set.
     */
    public static final class LatLngWithZoomAtLeast extends CameraUpdate {
        public final LatLng coordinates;
        public final float zoomAtLeast;

        public LatLngWithZoomAtLeast(LatLng latLng, float zoomAtLeast) {
            super();
            Intrinsics.checkNotNullParameter(latLng, "coordinates");
            this.coordinates = latLng;
            this.zoomAtLeast = zoomAtLeast;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LatLngWithZoomAtLeast)) {
                return false;
            }
            LatLngWithZoomAtLeast latLngWithZoomAtLeast = (LatLngWithZoomAtLeast) obj;
            // Float.compare is used rather than ==, so a NaN zoom equals another NaN zoom and 0.0f
            // differs from -0.0f, which keeps equals consistent with Float.hashCode.
            return Intrinsics.areEqual(this.coordinates, latLngWithZoomAtLeast.coordinates) && Float.compare(this.zoomAtLeast, latLngWithZoomAtLeast.zoomAtLeast) == 0;
        }

        public final int hashCode() {
            // Combines as coordinates.hashCode() * 31 + Float.hashCode(zoomAtLeast); e.g. a
            // coordinate hash of 2 and zoom 1.0f (bits 0x3F800000 = 1065353216) give 62 +
            // 1065353216 = 1065353278.
            return Float.hashCode(this.zoomAtLeast) + (this.coordinates.hashCode() * 31);
        }

        public final String toString() {
            StringBuilder sb2 = new StringBuilder("LatLngWithZoomAtLeast(coordinates=");
            sb2.append(this.coordinates);
            sb2.append(", zoomAtLeast=");
            sb2.append(this.zoomAtLeast);
            sb2.append(')');
            return sb2.toString();
        }
    }

    public static final class OnLatLng extends CameraUpdate {
        public final LatLng coordinates;

        public OnLatLng(LatLng latLng) {
            super();
            Intrinsics.checkNotNullParameter(latLng, "coordinates");
            this.coordinates = latLng;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnLatLng)) {
                return false;
            }
            return Intrinsics.areEqual(this.coordinates, ((OnLatLng) obj).coordinates);
        }

        public final int hashCode() {
            return this.coordinates.hashCode();
        }

        public final String toString() {
            StringBuilder sb2 = new StringBuilder("OnLatLng(coordinates=");
            sb2.append(this.coordinates);
            sb2.append(')');
            return sb2.toString();
        }
    }

    /**
     * Holds one float pixel amount with no range check, so zero and negative values are stored as
     * given; no coordinate is involved, hence no null check.
     */
    public static final class ScrollYAxis extends CameraUpdate {
        public final float sizeInPixels;

        public ScrollYAxis(float sizeInPixels) {
            this.sizeInPixels = sizeInPixels;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ScrollYAxis)) {
                return false;
            }
            return Float.compare(this.sizeInPixels, ((ScrollYAxis) obj).sizeInPixels) == 0;
        }

        public final int hashCode() {
            return Float.hashCode(this.sizeInPixels);
        }

        public final String toString() {
            StringBuilder sb2 = new StringBuilder("ScrollYAxis(sizeInPixels=");
            sb2.append(this.sizeInPixels);
            sb2.append(')');
            return sb2.toString();
        }
    }

    /**
     * Wraps a non-null LatLngBounds; equality and hash follow the bounds' own equals and hashCode.
     */
    public static final class WithLatLngBounds extends CameraUpdate {
        public final LatLngBounds bounds;

        public WithLatLngBounds(LatLngBounds latLngBounds) {
            super();
            Intrinsics.checkNotNullParameter(latLngBounds, "bounds");
            this.bounds = latLngBounds;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof WithLatLngBounds)) {
                return false;
            }
            return Intrinsics.areEqual(this.bounds, ((WithLatLngBounds) obj).bounds);
        }

        public final int hashCode() {
            return this.bounds.hashCode();
        }

        public final String toString() {
            StringBuilder sb2 = new StringBuilder("WithLatLngBounds(bounds=");
            sb2.append(this.bounds);
            sb2.append(')');
            return sb2.toString();
        }
    }

    /**
     * The no-argument constructor fixes zoomAtLeast at 18.5f, so every instance equals every other
     * and all share one hash code; a caller-chosen floor is only available through
     * LatLngWithZoomAtLeast, which also takes a coordinate.
     */
    public static final class ZoomAtLeast extends CameraUpdate {
        public final float zoomAtLeast;

        public ZoomAtLeast() {
            this.zoomAtLeast = 18.5f;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ZoomAtLeast)) {
                return false;
            }
            return Float.compare(this.zoomAtLeast, ((ZoomAtLeast) obj).zoomAtLeast) == 0;
        }

        public final int hashCode() {
            return Float.hashCode(this.zoomAtLeast);
        }

        public final String toString() {
            StringBuilder sb2 = new StringBuilder("ZoomAtLeast(zoomAtLeast=");
            sb2.append(this.zoomAtLeast);
            sb2.append(')');
            return sb2.toString();
        }
    }
}
