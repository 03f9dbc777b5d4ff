/*
 * Predicate for camera events that returns Boolean true only when the event type is CAMERA_IDLE;
 * the presenter filters with the shared instance so address lookups start only after the map stops
 * moving.
 */
package app.locationpicker2;

import com.selratia.base.ui.map.representation.CameraEventType;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.locationpicker.CameraEvent;

public final class CameraIdleFilter extends Lambda implements Function1 {
    public static final CameraIdleFilter instance = new CameraIdleFilter(1);

    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(((CameraEvent) obj).eventType == CameraEventType.CAMERA_IDLE);
    }

    public CameraIdleFilter(int arity) {
        super(arity);
    }
}
