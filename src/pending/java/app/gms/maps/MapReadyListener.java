/*
 * Callback that receives the map, wrapped in MapWrapper, once its delegate is ready.
 */
package app.gms.maps;

public interface MapReadyListener {
    void onMapReady(MapWrapper map);
}
