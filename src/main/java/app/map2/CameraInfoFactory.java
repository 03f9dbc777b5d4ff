/*
 * Kotlin function reference to CameraInfo's two-argument constructor, exposed as one shared
 * Function2 instance. Invoking it casts the first argument to CameraEventType, unboxes the second
 * as a Number to int, and builds a new CameraInfo.
 */
package app.map2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.ui.map.representation.CameraEventType;

public final class CameraInfoFactory extends FunctionReferenceImpl implements Function2 {
    /**
     * FunctionReferenceImpl uses the arity, owner, name and signature string to describe the
     * referenced constructor.
     */
    public static final CameraInfoFactory CAMERA_INFO_CONSTRUCTOR = new CameraInfoFactory(2, CameraInfo.class, "<init>", "<init>(Lcom/selratia/base/ui/map/representation/CameraEventType;I)V", 0);

    public CameraInfoFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CameraEventType googleMapCameraEvent = (CameraEventType) obj;
        // A null second argument throws NullPointerException on unboxing, and a non-Number throws
        // ClassCastException, both before the event is null-checked.
        int intValue = ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(googleMapCameraEvent, "p0");
        return new CameraInfo(googleMapCameraEvent, intValue);
    }
}
