package app.map.minimap;

import app.map.LocationCallbacks;

import com.google.android.gms.maps.model.LatLng;

import ev.Function1;

import app.collectionutil.FunctionReferenceImpl;
import app.collectionutil.Intrinsics;

/**
 * Bound reference to LocationCallbacks.areDirectionsAvailable, returning one Boolean for each
 * coordinate that is passed in.
 */
public final class DirectionsAvailabilityFunction extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object coordinates) {
        LatLng latLng = (LatLng)coordinates;
        // A null coordinate fails this check before the repository is called.
        Intrinsics.f(latLng, "p0");
        return ((LocationCallbacks)receiver).areDirectionsAvailable(latLng);
    }


    public DirectionsAvailabilityFunction(int arity, Object receiver, Class type, String name, String signature, int flags) {
        super(arity, receiver, type, name, signature, flags);
    }
}
