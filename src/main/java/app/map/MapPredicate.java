/*
 * Bundles twenty single-argument functions used as stream filters and mappers, each a shared
 * constant told apart by $id. Most return a Boolean test on a map event, camera event, marker,
 * tracking state or add action. GET_ITEM and the three GET_VIEW_PORT constants extract a value
 * instead. Several ids behave identically: 2, 3, 14 and 18 test for a MarkerItem; 7, 8 and 15 test
 * for GRANTED; 10, 13 and 19 read the viewport; and 0 and 16 test for LOCATION.
 */
package app.map;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import fab.AddAction;
import com.selratia.base.ui.map.representation.CameraEventType;
import app.geo.map.MapTrackingState;
import app.locationpicker.CameraEvent;
import app.permission.MapEvent;
import com.selratia.base.ui.LocationPickerTarget;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.map.representation.MarkerData;

public final class MapPredicate extends Lambda implements Function1 {
    public static final MapPredicate IS_LOCATION_ACTION = new MapPredicate(1, 0);
    public static final MapPredicate IS_LAST_KNOWN = new MapPredicate(1, 1);
    public static final MapPredicate IS_MARKER_ITEM_A = new MapPredicate(1, 2);
    public static final MapPredicate IS_MARKER_ITEM_B = new MapPredicate(1, 3);
    public static final MapPredicate IS_TRACKING_DISABLED = new MapPredicate(1, 4);
    public static final MapPredicate IS_TRACKING_ENABLED = new MapPredicate(1, 5);
    public static final MapPredicate IS_IMPORT_ACTION = new MapPredicate(1, 6);
    public static final MapPredicate IS_GRANTED_A = new MapPredicate(1, 7);
    public static final MapPredicate IS_GRANTED_B = new MapPredicate(1, 8);
    public static final MapPredicate IS_DENIED_DO_NOT_ASK = new MapPredicate(1, 9);
    public static final MapPredicate GET_VIEW_PORT = new MapPredicate(1, 10);
    public static final MapPredicate GET_ITEM = new MapPredicate(1, 11);
    public static final MapPredicate IS_CAMERA_IDLE = new MapPredicate(1, 12);
    public static final MapPredicate GET_VIEW_PORT_B = new MapPredicate(1, 13);
    public static final MapPredicate IS_MARKER_ITEM_C = new MapPredicate(1, 14);
    public static final MapPredicate IS_GRANTED_C = new MapPredicate(1, 15);
    public static final MapPredicate IS_LOCATION_ACTION_B = new MapPredicate(1, 16);
    public static final MapPredicate IS_FALSE = new MapPredicate(1, 17);
    public static final MapPredicate IS_MARKER_ITEM_D = new MapPredicate(1, 18);
    public static final MapPredicate GET_VIEW_PORT_C = new MapPredicate(1, 19);
    /**
     * Selects the branch in invoke; the constants use ids 0 through 19.
     */
    public final int $id;

    public MapPredicate(final int n, final int $id) {
        super(n);
        this.$id = $id;
    }

    @Override
    public final Object invoke(Object p1) {
        // Each branch casts the argument to the type it expects, so a value of another type throws
        // ClassCastException.
        switch (this.$id) {
            // Reached only for ids outside 0 to 19, which no constant uses. It maps an add action
            // to a picker target entity: ADD to LEAD, ADD_CONTACT to PERSON and ADD_COMPANY to
            // COMPANY.
            default: {
                LocationPickerTarget.Entity type = null;
                switch ((AddAction) p1) {
                    case ADD:
                        type = LocationPickerTarget.Entity.LEAD;
                        break;
                    case ADD_CONTACT:
                        type = LocationPickerTarget.Entity.PERSON;
                        break;
                    case ADD_COMPANY:
                        type = LocationPickerTarget.Entity.COMPANY;
                        break;
                }
                // Any other AddAction, such as LOCATION, returns null, and a null argument throws
                // NullPointerException at the switch.
                return type;
            }
            case 19:
                return ((CameraEvent)p1).viewPortInfo;
            case 18:
                return ((MarkerData)p1).getItem() instanceof MapItem.MarkerItem;
            case 17:
                // Unboxing makes a null Boolean throw NullPointerException.
                return !((Boolean) p1);
            case 16:
                return (AddAction) p1 == AddAction.LOCATION;
            case 15:
                return ((MapEvent) p1) == MapEvent.GRANTED;
            case 14:
                return ((MarkerData)p1).getItem() instanceof MapItem.MarkerItem;
            case 13:
                return ((CameraEvent)p1).viewPortInfo;
            case 12:
                // True only for CAMERA_IDLE events, so every other camera event type is dropped by
                // a filter using it.
                return ((CameraEvent)p1).eventType == CameraEventType.CAMERA_IDLE;
            case 11:
                // Returns the marker's item itself rather than a Boolean.
                return ((MarkerData)p1).getItem();
            case 10:
                return ((CameraEvent)p1).viewPortInfo;
            case 9:
                return ((MapEvent) p1) == MapEvent.DENIED_DO_NOT_ASK;
            case 8:
                return ((MapEvent) p1) == MapEvent.GRANTED;
            case 7:
                return ((MapEvent) p1) == MapEvent.GRANTED;
            case 6:
                return ((AddAction) p1) == AddAction.IMPORT_FROM_PHONE;
            case 5:
                // Type check only; a null state yields false.
                return (MapTrackingState) p1 instanceof MapTrackingState.Enabled;
            case 4:
                return (MapTrackingState) p1 instanceof MapTrackingState.Disabled;
            case 3:
                return ((MarkerData)p1).getItem() instanceof MapItem.MarkerItem;
            case 2:
                return ((MarkerData)p1).getItem() instanceof MapItem.MarkerItem;
            case 1:
                return (MapLocationState) p1 instanceof MapLocationState.LastKnown;
            case 0:
                return (AddAction) p1 == AddAction.LOCATION;
        }
    }
}
