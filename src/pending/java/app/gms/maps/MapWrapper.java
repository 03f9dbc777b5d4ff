/*
 * Wraps a MapDelegate binder to offer map operations: adding markers, reading and applying the
 * settings helper, and setting click listeners. Each method forwards to the delegate and rethrows
 * any RemoteException as a RuntimeRemoteException. Listeners are wrapped in binder stubs before
 * being passed across, and the settings helper is created once and then cached.
 */
package app.gms.maps;

import android.os.RemoteException;

import cn.ObjectHandle;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.HashMap;

import nn.MarkerDelegate;
import app.deals.stages.ServiceAdapter;
import tn.MapDelegate;
import com.google.android.gms.common.internal.Preconditions;
import un.MapMarker;

public final class MapWrapper {
    public final MapDelegate delegate;
    /**
     * Filled lazily by getCachedHelper; it stays null until the first successful call.
     */
    public ServiceAdapter cachedHelper = null;

    public MapWrapper(MapDelegate mapDelegate) {
        new HashMap<>();
        // A null delegate throws here, so the other methods can use delegate without a null check.
        Preconditions.checkNotNull(mapDelegate);
        this.delegate = mapDelegate;
    }

    public final MapMarker addMarker(MarkerOptions markerOptions) {
        try {
            MarkerDelegate markerDelegate = this.delegate.addMarker(markerOptions);
            // A null marker delegate from the map becomes a null result rather than a MapMarker
            // wrapping null.
            if (markerDelegate != null) {
                return new MapMarker(markerDelegate);
            }
            return null;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final ServiceAdapter getCachedHelper() {
        try {
            // Only the first successful call asks the delegate for its settings delegate; later
            // calls return the same ServiceAdapter. A failed first call leaves the cache null, so
            // the next call tries again.
            if (this.cachedHelper == null) {
                this.cachedHelper = new ServiceAdapter(this.delegate.getSettingsDelegate());
            }
            return this.cachedHelper;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setHelper(ServiceAdapter googleNavigationHelper) {
        try {
            // The helper's delegate field must be an ObjectHandle, because it is cast before being
            // applied.
            this.delegate.applyUpdate((ObjectHandle) googleNavigationHelper.delegate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setOnMapClickListener(OnMapClickListener onMapClickListener) {
        try {
            this.delegate.setOnMapClickListener(new MapClickStub(onMapClickListener));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener onMarkerClickListener) {
        try {
            // Passing null clears the marker listener on the map, instead of wrapping null in a
            // stub.
            if (onMarkerClickListener == null) {
                this.delegate.setOnMarkerClickListener(null);
            } else {
                this.delegate.setOnMarkerClickListener(new MarkerClickStub(onMarkerClickListener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(MapMarker marker);
    }
}
