/*
 * Implements the binder side of seven Maps callback interfaces in one class. Each constructor
 * records the interface descriptor, a type number from 0 to 6 and the target to notify.
 * handleTransaction switches on that type and accepts only the transaction codes that interface
 * uses. It unmarshals any arguments from the incoming parcel, calls the target and writes an empty
 * success reply. An unrecognised transaction code returns false without touching the reply.
 */
package app.gms.maps;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import rx.Emitter;

import com.selratia.base.ui.map.location_picker.view.AndroidLocationPickerView;
import com.selratia.base.ui.things.edit.model.FunctionHolder;

import kotlin.jvm.functions.Function0;

import app.geo.map.CameraIdleObserver;
import app.geo.map.CameraMoveObserver;
import app.geo.map.CameraMoveResult;

import app.bookings.deals.FunctionAdapter;

import app.map2.CameraEmitterContext;

import nn.CallbackBinder;
import nn.ParcelChecks;

import tn.MapDelegate;
import tn.MapDelegateProxy;
import tn.PanoramaDelegate;
import tn.PanoramaDelegateProxy;

import com.google.android.gms.common.internal.Preconditions;

public final class CallbackStub extends CallbackBinder {
    /**
     * Holds the callback object. Its runtime class must match type, because handleTransaction
     * casts it without checking.
     */
    public final Object target;
    public final int type;

    public CallbackStub(CameraEmitterContext cameraEmitterContext) {
        super("com.google.android.gms.maps.internal.ICancelableCallback");
        this.type = 0;
        this.target = cameraEmitterContext;
    }

    public CallbackStub(MapReadyListener mapReadyListener) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
        this.type = 1;
        this.target = mapReadyListener;
    }

    public CallbackStub(StreetViewReadyListener streetViewReadyListener) {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
        this.type = 2;
        this.target = streetViewReadyListener;
    }

    public CallbackStub(FunctionAdapter functionAdapter) {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
        this.type = 3;
        this.target = functionAdapter;
    }

    /**
     * The byte and char parameters are unused markers that only let these constructors differ from
     * the FunctionAdapter one above. Each of them picks a different listener descriptor and type.
     */
    public CallbackStub(FunctionAdapter functionAdapter, byte b) {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
        this.type = 4;
        this.target = functionAdapter;
    }

    public CallbackStub(FunctionAdapter functionAdapter, char c) {
        super("com.google.android.gms.maps.internal.IOnCameraMoveCanceledListener");
        this.type = 5;
        this.target = functionAdapter;
    }

    public CallbackStub(FunctionHolder functionHolder) {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
        this.type = 6;
        this.target = functionHolder;
    }

    @Override // nn.CallbackBinder
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Type values 0 to 5 have their own cases. Type 6, set only by the FunctionHolder
        // constructor, is handled by default.
        switch (this.type) {
            case 0:
                // transaction 1 reports a finished camera move, 2 a cancelled one
                if (i == 1) {
                    CameraEmitterContext cameraEmitterContext = (CameraEmitterContext) this.target;
                    // Both codes read the map's camera position at the moment the callback
                    // arrives, emit one result, and then complete the emitter.
                    CameraMoveResult.Finished finished = new CameraMoveResult.Finished(cameraEmitterContext.googleMap.getCameraPosition());
                    Emitter emitter = cameraEmitterContext.emitter;
                    emitter.onNext(finished);
                    emitter.onCompleted();
                } else if (i != 2) {
                    // Codes other than 1 and 2 are left to the caller by returning false.
                    return false;
                } else {
                    CameraEmitterContext cameraEmitterContext2 = (CameraEmitterContext) this.target;
                    CameraMoveResult.Cancelled cancelled = new CameraMoveResult.Cancelled(cameraEmitterContext2.googleMap.getCameraPosition());
                    Emitter emitter2 = cameraEmitterContext2.emitter;
                    emitter2.onNext(cancelled);
                    emitter2.onCompleted();
                }
                // writeNoException marks the reply as successful before returning true.
                parcel2.writeNoException();
                return true;
            case 1: {
                if (i != 1) {
                    return false;
                }
                IBinder readStrongBinder = parcel.readStrongBinder();
                // A null binder yields a null delegate. A binder living in this process returns
                // its local MapDelegate directly, while a remote one is wrapped in a
                // MapDelegateProxy that marshals the calls.
                IInterface queryLocalInterface = readStrongBinder == null ? null : readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                MapDelegate mapDelegate = readStrongBinder == null ? null : queryLocalInterface instanceof MapDelegate ? (MapDelegate) queryLocalInterface : new MapDelegateProxy(readStrongBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
                // Checks that the parcel has no unread bytes after the binder, so a malformed call
                // fails before the listener runs.
                ParcelChecks.enforceNoDataAvail(parcel);
                ((MapReadyListener) this.target).onMapReady(new MapWrapper(mapDelegate));
                parcel2.writeNoException();
                return true;
            }
            case 2: {
                if (i != 1) {
                    return false;
                }
                IBinder readStrongBinder = parcel.readStrongBinder();
                IInterface queryLocalInterface = readStrongBinder == null ? null : readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
                PanoramaDelegate panoramaDelegate = readStrongBinder == null ? null : queryLocalInterface instanceof PanoramaDelegate ? (PanoramaDelegate) queryLocalInterface : new PanoramaDelegateProxy(readStrongBinder, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
                ParcelChecks.enforceNoDataAvail(parcel);
                // Unlike the map-ready case, a null panorama delegate throws here, and the
                // listener is then called without the delegate itself.
                Preconditions.checkNotNull(panoramaDelegate, "delegate");
                ((StreetViewReadyListener) this.target).onStreetViewPanoramaReady();
                parcel2.writeNoException();
                return true;
            }
            case 3:
                if (i != 1) {
                    return false;
                }
                ((AndroidLocationPickerView.MapReadyAction) ((FunctionAdapter) this.target).target).invoke();
                parcel2.writeNoException();
                return true;
            case 4:
                if (i != 1) {
                    return false;
                }
                // The single int argument is the camera-move reason, passed boxed to the observer.
                int readInt = parcel.readInt();
                ParcelChecks.enforceNoDataAvail(parcel);
                ((CameraMoveObserver) ((FunctionAdapter) this.target).target).invoke(Integer.valueOf(readInt));
                parcel2.writeNoException();
                return true;
            case 5:
                if (i != 1) {
                    return false;
                }
                ((CameraIdleObserver) ((FunctionAdapter) this.target).target).invoke();
                parcel2.writeNoException();
                return true;
            default:
                if (i != 1) {
                    return false;
                }
                ((Function0) ((FunctionHolder) this.target).function).invoke();
                parcel2.writeNoException();
                return true;
        }
    }
}
