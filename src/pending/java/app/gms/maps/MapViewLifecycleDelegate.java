/*
 * Forwards a MapView's lifecycle events to the Play services MapViewDelegate, turning each checked
 * RemoteException into an unchecked RuntimeRemoteException so callers need no try block. onCreate
 * must run before the map is visible: it creates the delegate's state, unwraps the delegate's view
 * and makes that view the only child of the MapView. Saved state crosses the binder through a
 * fresh Bundle, copied in and copied back with BundleCopier.
 */
package app.gms.maps;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import cn.ViewLifecycleDelegate;
import cn.WrappedObject;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import tn.BundleCopier;
import tn.MapViewDelegate;

import com.google.android.gms.common.internal.Preconditions;

public final class MapViewLifecycleDelegate implements ViewLifecycleDelegate {
    public final MapViewDelegate delegate;
    public final MapView mapView;
    /**
     * Null until onCreate succeeds; after that it is the delegate's view, added to mapView.
     */
    public View view;

    public MapViewLifecycleDelegate(MapView mapView, MapViewDelegate mapViewDelegate) {
        this.delegate = mapViewDelegate;
        // Only mapView is null-checked here; the delegate is stored as given.
        Preconditions.checkNotNull(mapView);
        this.mapView = mapView;
    }

    @Override // cn.ViewLifecycleDelegate
    public final void onSaveInstanceState(Bundle bundle) {
        try {
            // The delegate writes into a separate Bundle, so the caller's bundle changes only
            // through the copy back afterwards.
            Bundle bundle2 = new Bundle();
            BundleCopier.copy(bundle, bundle2);
            this.delegate.onSaveInstanceState(bundle2);
            BundleCopier.copy(bundle2, bundle);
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
        ViewGroup viewGroup = this.mapView;
        MapViewDelegate mapViewDelegate = this.delegate;
        try {
            Bundle bundle2 = new Bundle();
            BundleCopier.copy(bundle, bundle2);
            mapViewDelegate.onCreate(bundle2);
            BundleCopier.copy(bundle2, bundle);
            // getView returns a wrapped object that is unwrapped and cast to View, so a result
            // that is not a View throws ClassCastException here.
            this.view = (View) WrappedObject.unwrap(mapViewDelegate.getView());
            // Removing the existing children first keeps exactly one map view inside mapView, even
            // if onCreate runs again.
            viewGroup.removeAllViews();
            viewGroup.addView(this.view);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override // cn.ViewLifecycleDelegate
    public final void onDestroy() {
        try {
            // onDestroy only forwards the call; view and mapView's children are left as they are.
            this.delegate.onDestroy();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override // cn.ViewLifecycleDelegate
    public final void onLowMemory() {
        try {
            this.delegate.onLowMemory();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
