package locationfab;

import app.location.ResolutionHandler;

import com.google.android.gms.maps.model.LatLng;

/**
 * An action of the map's location button, carried by AgendaMapChange.LocationFabClick: the
 * device location, a settings resolution to start, or no location to show.
 */
public interface LocationFabAction {

    final class Located implements LocationFabAction {
        public final LatLng latLng;

        public Located(LatLng latLng) {
            this.latLng = latLng;
        }
    }

    final class ResolutionRequired implements LocationFabAction {
        public final ResolutionHandler resolution;

        public ResolutionRequired(ResolutionHandler resolution) {
            this.resolution = resolution;
        }
    }

    final class Unavailable implements LocationFabAction {
        public static final Unavailable INSTANCE = new Unavailable();
    }
}
