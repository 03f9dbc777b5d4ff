package app.map2;

import android.os.RemoteException;

import com.selratia.base.ui.things.edit.model.FunctionAdapter;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;

import adapters.CallbackAdapter;
import dynamic.WrappedObject;
import app.gms.maps.CallbackStub;
import app.gms.maps.MapWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import mapdelegate.MapDelegate;
import app.geo.map.CameraIdleObserver;
import app.geo.map.CameraMoveObserver;
import app.deals.stages.ServiceAdapter;

public final class GoogleMapWrapper {
    public final MapWrapper map;
    public final ArrayList markers;

    public GoogleMapWrapper(MapWrapper map) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
        this.markers = new ArrayList();
    }

    public final void moveCamera(ServiceAdapter cameraUpdate) {
        MapWrapper mapWrapper = this.map;
        mapWrapper.getClass();
        try {
            mapWrapper.delegate.moveCamera((WrappedObject) cameraUpdate.delegate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final CameraPosition getCameraPosition() {
        MapWrapper mapWrapper = this.map;
        mapWrapper.getClass();
        try {
            CameraPosition position = mapWrapper.delegate.getCameraPosition();
            Intrinsics.checkNotNullExpressionValue(position, "getCameraPosition(...)");
            return position;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final ServiceAdapter getProjection() {
        MapWrapper mapWrapper = this.map;
        mapWrapper.getClass();
        try {
            return new ServiceAdapter(mapWrapper.delegate.getProjection());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setMapType(int mapType) {
        MapWrapper mapWrapper = this.map;
        mapWrapper.getClass();
        try {
            mapWrapper.delegate.setMapType(mapType);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void clear() {
        MapWrapper mapWrapper = this.map;
        mapWrapper.getClass();
        try {
            mapWrapper.delegate.clear();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setOnMapClickListener(Function0<Unit> function0) {
        FunctionAdapter functionAdapter;
        if (function0 != null) {
            functionAdapter = new FunctionAdapter(1, function0);
        } else {
            functionAdapter = null;
        }
        MapDelegate mapDelegate = this.map.delegate;
        try {
            if (functionAdapter == null) {
                mapDelegate.setOnMapClickListener(null);
            } else {
                mapDelegate.setOnMapClickListener(new CallbackStub(functionAdapter));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setOnMarkerClickListener(CameraIdleObserver cameraIdleObserver) {
        CallbackAdapter callbackAdapter;
        if (cameraIdleObserver != null) {
            callbackAdapter = new CallbackAdapter(22, cameraIdleObserver);
        } else {
            callbackAdapter = null;
        }
        MapDelegate mapDelegate = this.map.delegate;
        try {
            if (callbackAdapter == null) {
                mapDelegate.setOnMarkerClickListener(null);
            } else {
                mapDelegate.setOnMarkerClickListener(new CallbackStub(callbackAdapter, '\u0000'));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setOnMapLongClickListener(CameraMoveObserver cameraMoveObserver) {
        CallbackAdapter callbackAdapter;
        if (cameraMoveObserver != null) {
            callbackAdapter = new CallbackAdapter(23, cameraMoveObserver);
        } else {
            callbackAdapter = null;
        }
        MapDelegate mapDelegate = this.map.delegate;
        try {
            if (callbackAdapter == null) {
                mapDelegate.setOnMapLongClickListener(null);
            } else {
                mapDelegate.setOnMapLongClickListener(new CallbackStub(callbackAdapter, (byte) 0));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setPadding(int left, int bottom) {
        MapWrapper mapWrapper = this.map;
        mapWrapper.getClass();
        try {
            mapWrapper.delegate.setPadding(left, bottom);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
