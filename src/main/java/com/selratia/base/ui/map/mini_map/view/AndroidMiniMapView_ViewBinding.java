/*
 * Assigns a mini-map view's widget fields from an inflated layout, and clears them again on
 * unbind. The map is looked up without the required check, while the other three fields must
 * exist. unbind works only once, because a second call throws.
 */
package com.selratia.base.ui.map.mini_map.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selratia.base.R;
import com.google.android.gms.maps.MapView;

import butterknife.internal.Utils;

public final class AndroidMiniMapView_ViewBinding implements Unbinder {

    public AndroidMiniMapView target;

    public AndroidMiniMapView_ViewBinding(AndroidMiniMapView miniMapView, View view) {
        this.target = miniMapView;
        // Because findViewById is used, a missing map id leaves mapView null, since castView
        // passes null through; onViewReady then fails its own null check.
        miniMapView.mapView = Utils.castView(view.findViewById(R.id.map), R.id.map, "field 'mapView'", MapView.class);
        miniMapView.directionsButton = Utils.findRequiredView(view, R.id.info_button_directions, "field 'directionsButton'");
        miniMapView.logVisitButton = Utils.findRequiredView(view, R.id.info_button_log_visit, "field 'logVisitButton'");
        miniMapView.addressView = Utils.castView(Utils.findRequiredView(view, R.id.address, "field 'addressView'"), R.id.address, "field 'addressView'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        AndroidMiniMapView miniMapView = this.target;
        // A null target means these bindings were already cleared.
        if (miniMapView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        miniMapView.mapView = null;
        miniMapView.directionsButton = null;
        miniMapView.logVisitButton = null;
        miniMapView.addressView = null;
    }
}
