/*
 * Actions the map screen performs in response to location state: animate the camera to a position,
 * stay idle, or show a dialog that resolves location settings. AnimateToLocation and
 * ShowSettingsChangeDialog compare by value. Idle is one shared instance and compares by identity.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import app.location.LocationProviderImpl;
import com.google.android.gms.maps.model.LatLng;

public abstract class MapAction {

    /**
     * Camera target built from a last-known position; the zoom is fixed at 16.5 for every
     * instance.
     */
    public static final class AnimateToLocation extends MapAction {
        public final LatLng coordinates;
        public final float zoom;

        public AnimateToLocation(final LatLng coordinates) {
            Intrinsics.checkNotNullParameter(coordinates, "coordinates");
            this.coordinates = coordinates;
            this.zoom = 16.5f;
        }

        public boolean equals(final Object o) {
            // Float.compare keeps equality consistent with hashCode for the float zoom.
            return this == o || (o instanceof AnimateToLocation && Intrinsics.areEqual((Object)this.coordinates, (Object)((AnimateToLocation)o).coordinates) && Float.compare(this.zoom, ((AnimateToLocation)o).zoom) == 0);
        }

        @Override
        public int hashCode() {
            // The hash is 31 times the coordinates hash plus the zoom hash, so two instances at
            // equal coordinates hash alike.
            return Float.hashCode(this.zoom) + this.coordinates.hashCode() * 31;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append("AnimateToLocation(coordinates=");
            sb.append(this.coordinates);
            sb.append(", zoom=");
            sb.append(this.zoom);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Has no fields and no equals override. Code should use INSTANCE, because separately created
     * Idle objects are never equal under Object.equals.
     */
    public static final class Idle extends MapAction {
        public static final Idle INSTANCE;

        static {
            INSTANCE = new Idle();
        }
    }

    public static final class ShowSettingsChangeDialog extends MapAction {
        /**
         * Opaque action handed on to the dialog; equality and hashCode of this class delegate
         * entirely to it.
         */
        public final LocationProviderImpl.ResolvableAction resolvable;

        public ShowSettingsChangeDialog(final LocationProviderImpl.ResolvableAction resolvable) {
            Intrinsics.checkNotNullParameter(resolvable, "resolvable");
            this.resolvable = resolvable;
        }

        public boolean equals(final Object o) {
            return this == o || (o instanceof ShowSettingsChangeDialog && Intrinsics.areEqual((Object)this.resolvable, (Object)((ShowSettingsChangeDialog)o).resolvable));
        }

        @Override
        public int hashCode() {
            return this.resolvable.hashCode();
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append("ShowSettingsChangeDialog(resolvable=");
            sb.append(this.resolvable);
            sb.append(')');
            return sb.toString();
        }
    }
}
