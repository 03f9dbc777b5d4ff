/*
 * Callback for an item picked on the map, carrying its coordinates, title, name, content type and
 * object id.
 */
package app.map.minimap;

import com.google.android.gms.maps.model.LatLng;

public interface MapSelectionListener {
    public void onSelection(LatLng coordinates, String instanceTitle, String instanceName, String contentType, Long objectId);
}
