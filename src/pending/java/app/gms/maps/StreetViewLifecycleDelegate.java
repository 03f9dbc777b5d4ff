/*
 * Forwards a StreetViewPanoramaView's lifecycle events to the Play services PanoramaViewDelegate,
 * and registers panorama-ready listeners through CallbackStub. Each call turns a checked
 * RemoteException into an unchecked RuntimeRemoteException. onCreate creates the delegate's state,
 * unwraps its view and makes that view the only child of the panorama view, so it must run before
 * the panorama is shown. Saved state crosses the binder through a fresh Bundle, copied in and back
 * with BundleCopier.
 */
package app.gms.maps;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import cn.ViewLifecycleDelegate;
import cn.WrappedObject;

import com.google.android.gms.maps.StreetViewPanoramaView;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import tn.BundleCopier;
import tn.PanoramaViewDelegate;

import com.google.android.gms.common.internal.Preconditions;

public final class StreetViewLifecycleDelegate implements ViewLifecycleDelegate {
    public final PanoramaViewDelegate delegate;
    public final StreetViewPanoramaView streetView;
    /**
     * Set by onCreate to the delegate's unwrapped view; null before that.
     */
    public View view;

    public StreetViewLifecycleDelegate(StreetViewPanoramaView streetViewPanoramaView, PanoramaViewDelegate panoramaViewDelegate) {
        // Both the delegate and the view are null-checked, so construction fails at once if either
        // argument is missing.
        Preconditions.checkNotNull(panoramaViewDelegate);
        this.delegate = panoramaViewDelegate;
        Preconditions.checkNotNull(streetViewPanoramaView);
        this.streetView = streetViewPanoramaView;
    }

    @Override // cn.ViewLifecycleDelegate
    public final void onSaveInstanceState(Bundle bundle) {
        try {
            // Copying into a fresh Bundle and back means the caller's bundle changes only after
            // the delegate returns successfully.
            Bundle bundle2 = new Bundle();
            BundleCopier.copy(bundle, bundle2);
            this.delegate.onSaveInstanceState(bundle2);
            BundleCopier.copy(bundle2, bundle);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void addPanoramaReadyCallback(StreetViewReadyListener streetViewReadyListener) {
        try {
            // The listener is wrapped as a type-2 CallbackStub. When the ready transaction
            // arrives, the listener is called with no arguments, and a null delegate in that
            // transaction throws instead.
            this.delegate.addPanoramaReadyCallback(new CallbackStub(streetViewReadyListener));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override // cn.ViewLifecycleDelegate
    public final void onStart() {
        try {
            this.delegate.onStart();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override // cn.ViewLifecycleDelegate
    public final void onResume() {
        try {
            this.delegate.onResume();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override // cn.ViewLifecycleDelegate
    public final void onPause() {
        try {
            this.delegate.onPause();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override // cn.ViewLifecycleDelegate
    public final void onStop() {
        try {
            this.delegate.onStop();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override // cn.ViewLifecycleDelegate
    public final void onCreate(Bundle bundle) {
        ViewGroup viewGroup = this.streetView;
        PanoramaViewDelegate panoramaViewDelegate = this.delegate;
        try {
            Bundle bundle2 = new Bundle();
            BundleCopier.copy(bundle, bundle2);
            panoramaViewDelegate.onCreate(bundle2);
            BundleCopier.copy(bundle2, bundle);
            // getView's wrapped result is unwrapped and cast, so anything that is not a View fails
            // with ClassCastException.
            this.view = (View) WrappedObject.unwrap(panoramaViewDelegate.getView());
            // Clearing the children first keeps a single panorama view inside streetView, even if
            // onCreate runs twice.
            viewGroup.removeAllViews();
            viewGroup.addView(this.view);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override // cn.ViewLifecycleDelegate
    public final void onDestroy() {
        try {
            this.delegate.onDestroy();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override // cn.ViewLifecycleDelegate
    public final void onLowMemory() {
        try {
            // onLowMemory only forwards to the delegate; no local state is released.
            this.delegate.onLowMemory();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
