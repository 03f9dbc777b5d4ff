/*
 * Bridges map selection callbacks into a stream. Each onSelection call is converted into a
 * MiniMapData and pushed into a BehaviorSubject, which selections() hands out. A subscriber first
 * receives the latest selection, if there is one, and then every later selection.
 */
package app.map.minimap;

import app.minimap.MiniMapData;
import app.minimap.MiniMapEntityType;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

import rx.subjects.BehaviorSubject;

public final class MapSelectionRelay implements SelectionSource, MapSelectionListener {

    /**
     * The subject starts empty, so subscribers see nothing until the first selection arrives.
     */
    public final BehaviorSubject<MiniMapData> selections = BehaviorSubject.create();

    @Override
    public BehaviorSubject selections() {
        return this.selections;
    }

    @Override
    public void onSelection(LatLng coordinates, String instanceTitle, String instanceName, String contentType, Long objectId) {
        Intrinsics.checkNotNullParameter(coordinates, "coordinates");
        // Only coordinates and contentType are checked; title, name and object id are passed on as
        // given, null included.
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        MiniMapEntityType entityType;
        // Maps the selected item's content MIME type to the mini map entity kind.
        switch (contentType) {
            case "vnd.android.cursor.item/vnd.pipejump.appointments":
                entityType = MiniMapEntityType.APPOINTMENT;
                break;
            // Appointments are accepted in both the item and the directory form, while contacts,
            // leads and deals match only their item form.
            case "vnd.android.cursor.dir/vnd.pipejump.appointments":
                entityType = MiniMapEntityType.APPOINTMENT;
                break;
            case "vnd.android.cursor.item/vnd.pipejump.contacts":
                entityType = MiniMapEntityType.CONTACT;
                break;
            case "vnd.android.cursor.item/vnd.pipejump.leads":
                entityType = MiniMapEntityType.LEAD;
                break;
            case "vnd.android.cursor.item/vnd.pipejump.deals":
                entityType = MiniMapEntityType.DEAL;
                break;
            default:
                // An unknown content type throws before anything is emitted, so the subject keeps
                // its previous value.
                throw new IllegalArgumentException("Could not match content type: " + contentType);
        }
        this.selections.onNext(new MiniMapData(coordinates, entityType, instanceName, instanceTitle, objectId));
    }
}
