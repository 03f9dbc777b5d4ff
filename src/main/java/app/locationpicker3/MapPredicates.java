/*
 * One Lambda class supplies nine stream predicates and extractors. Each named constant fixes one
 * index, and invoke switches on it. The argument type each branch casts to: a MapEvent for 0, 6, 7
 * and 8; an AddAction for 1; a CameraEvent for 2 to 5; and a PlaceSelectedEvent for the default.
 * The default is reached by no named constant. Most branches return a Boolean, but index 5 and the
 * default return a value taken from the event. Those suit map steps, not filters.
 */
package app.locationpicker3;

import kotlin.collections.SetsKt;
import fab.AddAction;
import kotlin.jvm.internal.Lambda;
import com.selratia.base.ui.map.representation.CameraEventType;
import app.locationpicker.CameraEvent;
import app.locationpicker.PlaceSelectionEvent;
import app.permission.MapEvent;
import kotlin.jvm.functions.Function1;

public final class MapPredicates extends Lambda implements Function1 {
    public static final MapPredicates IS_PERMISSION_GRANTED = new MapPredicates(1, 0);
    public static final MapPredicates IS_LOCATION_PERMISSION = new MapPredicates(1, 1);
    public static final MapPredicates IS_MOVE_STARTED = new MapPredicates(1, 2);
    public static final MapPredicates IS_CAMERA_IDLE_OR_CANCELLED = new MapPredicates(1, 3);
    public static final MapPredicates IS_GESTURE_MOVE_STARTED = new MapPredicates(1, 4);
    public static final MapPredicates HAS_USER_GESTURE = new MapPredicates(1, 5);
    public static final MapPredicates IS_LOCATION_GRANTED = new MapPredicates(1, 6);
    public static final MapPredicates IS_PERMISSION_DENIED_FOREVER = new MapPredicates(1, 7);
    public static final MapPredicates IS_PERMISSION_GRANTED_FALLBACK = new MapPredicates(1, 8);
    /**
     * Fixed at construction. It picks the invoke branch, and each constant uses a distinct value
     * from 0 to 8.
     */
    public final int index;

    public MapPredicates(int i, int i3) {
        super(i);
        this.index = i3;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.index) {
            case 0:
            case 6:
            case 8:
                // Indices 0, 6 and 8 share this test, so those three constants behave the same. A
                // null event compares unequal and gives false.
                if ((MapEvent) obj == MapEvent.GRANTED) {
                    result = true;
                } else {
                    result = false;
                }
                break;
            case 1:
                // True only for the LOCATION action. A null gives false.
                if ((AddAction) obj == AddAction.LOCATION) {
                    result = true;
                } else {
                    result = false;
                }
                break;
            case 2:
            case 4:
                // Indices 2 and 4 share this test. Unlike the enum checks, a null CameraEvent
                // throws here.
                if (((CameraEvent) obj).eventType == CameraEventType.MOVE_STARTED) {
                    result = true;
                } else {
                    result = false;
                }
                break;
            case 3:
                // True when the event type is either CAMERA_IDLE or MOVE_CANCELLED. The
                // two-element set is built anew on each call.
                if (SetsKt.setOf(new CameraEventType[]{CameraEventType.CAMERA_IDLE, CameraEventType.MOVE_CANCELLED}).contains(((CameraEvent) obj).eventType)) {
                    result = true;
                } else {
                    result = false;
                }
                break;
            case 5:
                // Returns the event's viewPortInfo field as it is, not a Boolean.
                result = ((CameraEvent) obj).viewPortInfo;
                break;
            case 7:
                if ((MapEvent) obj == MapEvent.DENIED_DO_NOT_ASK) {
                    result = true;
                } else {
                    result = false;
                }
                break;
            default:
                // Returns the selected place's location. It needs a
                // PlaceSelectionEvent.PlaceSelectedEvent.
                result = ((PlaceSelectionEvent.PlaceSelectedEvent) obj).place.getLocation();
                break;
        }
        return result;
    }
}
