/*
 * Result of observing location: a KnownLocation with coordinates and an optional accuracy, or the
 * UnknownLocation singleton, which is emitted when updates cannot be requested.
 */
package app.location;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

public abstract class LocationState {

    public static final class KnownLocation extends LocationState {
        public final LatLng location;
        /**
         * Null means the accuracy is unknown. LocationUpdateCallback fills it from the fix's
         * getAccuracy.
         */
        public final Float accuracyMeters;

        public KnownLocation(LatLng location, Float accuracyMeters) {
            this.location = location;
            this.accuracyMeters = accuracyMeters;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof KnownLocation)) {
                return false;
            }
            KnownLocation knownLocation = (KnownLocation) o;
            return Intrinsics.areEqual(this.location, knownLocation.location) && Intrinsics.areEqual(this.accuracyMeters, knownLocation.accuracyMeters);
        }

        @Override
        public int hashCode() {
            // For example, a location hash of 7 with an accuracy of 5.0f gives 7 * 31 +
            // Float.hashCode(5.0f). A null accuracy adds 0, which matches equals treating two null
            // accuracies as equal.
            int hash = this.location.hashCode() * 31;
            Float accuracy = this.accuracyMeters;
            return hash + (accuracy == null ? 0 : accuracy.hashCode());
        }

        @Override
        public String toString() {
            return "KnownLocation(location=" + this.location + ", accuracyMeters=" + this.accuracyMeters + ")";
        }
    }

    public static final class UnknownLocation extends LocationState {
        public static final UnknownLocation INSTANCE = new UnknownLocation();
    }
}
