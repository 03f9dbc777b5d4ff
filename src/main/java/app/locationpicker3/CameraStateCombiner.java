/*
 * Two-argument function that drops its first argument and returns the second as a CameraEvent, so
 * a combination keeps only the camera event.
 */
package app.locationpicker3;

import kotlin.jvm.internal.Lambda;
import app.locationpicker.CameraEvent;
import kotlin.jvm.functions.Function2;

public final class CameraStateCombiner extends Lambda implements Function2 {
    public static final CameraStateCombiner INSTANCE = new CameraStateCombiner(2);

    @Override
    public final Object invoke(Object o, Object o1) {
        return (CameraEvent) o1;
    }

    public CameraStateCombiner(int i) {
        super(i);
    }
}
