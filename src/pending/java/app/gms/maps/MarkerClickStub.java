/*
 * Binder stub that carries a marker-click listener under the IOnMarkerClickListener descriptor,
 * for registration on a map delegate.
 */
package app.gms.maps;

import tn.ListenerBinder;

public final class MarkerClickStub extends ListenerBinder {
    public final MapWrapper.OnMarkerClickListener listener;

    public MarkerClickStub(MapWrapper.OnMarkerClickListener onMarkerClickListener) {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
        this.listener = onMarkerClickListener;
    }
}
