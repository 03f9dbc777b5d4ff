/*
 * A function reference bound to a LocationCallbacks receiver that checks one LatLng and returns
 * the Boolean result.
 */
package app.map.minimap;

import app.map.LocationCallbacks;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class DirectionsAvailabilityFunction extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object coordinates) {
        LatLng latLng = (LatLng)coordinates;
        Intrinsics.checkNotNullParameter(latLng, "p0");
        // The call always goes to isValidLocation; the name and signature given to the constructor
        // only describe the reference. The receiver must be a LocationCallbacks or the cast fails.
        return ((LocationCallbacks)receiver).isValidLocation(latLng);
    }


    public DirectionsAvailabilityFunction(int arity, Object receiver, Class type, String name, String signature, int flags) {
        super(arity, receiver, type, name, signature, flags);
    }
}
