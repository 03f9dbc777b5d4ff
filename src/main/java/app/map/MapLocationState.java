/*
 * Two-state model of where the map may place the camera: either a known position or nothing known
 * yet. LastKnownLocationMapper creates LastKnown, and LocationStateMapper branches on these two
 * types.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.maps.model.LatLng;

public abstract class MapLocationState {

    /**
     * Value type: two instances with equal positions are equal and hash alike.
     */
    public static final class LastKnown extends MapLocationState {
        public final LatLng position;

        public LastKnown(final LatLng position) {
            Intrinsics.checkNotNullParameter(position, "position");
            this.position = position;
        }

        public boolean equals(final Object o) {
            return this == o || (o instanceof LastKnown && Intrinsics.areEqual((Object)this.position, (Object)((LastKnown)o).position));
        }

        @Override
        public int hashCode() {
            return this.position.hashCode();
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append("LastKnown(position=");
            sb.append(this.position);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Single shared instance that keeps Object identity equality, so comparisons work only against
     * INSTANCE.
     */
    public static final class Unknown extends MapLocationState {
        public static final Unknown INSTANCE;

        static {
            INSTANCE = new Unknown();
        }
    }
}
