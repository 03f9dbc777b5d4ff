/*
 * Turns a LocationState.KnownLocation into a camera position centred on it at a fixed zoom of
 * 18.5. RequestLocationLambda filters and casts its stream before this step.
 */
package app.locationpicker3;

import kotlin.jvm.internal.Lambda;
import app.location.LocationState;
import com.google.android.gms.maps.model.CameraPosition;
import kotlin.jvm.functions.Function1;

public final class CameraZoomLambda extends Lambda implements Function1 {
    public static final CameraZoomLambda INSTANCE = new CameraZoomLambda(1);

    @Override
    public final Object invoke(Object o) {
        return CameraPosition.fromLatLngZoom(((LocationState.KnownLocation) o).location, 18.5f);
    }

    public CameraZoomLambda(int i) {
        super(i);
    }
}
