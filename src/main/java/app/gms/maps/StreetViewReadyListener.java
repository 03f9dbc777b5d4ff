/*
 * Callback invoked, without arguments, once a Street View panorama is ready.
 */
package app.gms.maps;

public interface StreetViewReadyListener {
    void onStreetViewPanoramaReady();
}
