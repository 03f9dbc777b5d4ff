/*
 * Butter Knife binding that looks up the map view inside a MapRepresentationView's layout and
 * clears it again on unbind.
 */
package com.selratia.base.ui.map.representation.view;

import android.view.View;

import butterknife.Unbinder;

import com.selratia.base.R;
import com.google.android.gms.maps.MapView;

import butterknife.internal.Utils;

public final class MapRepresentationView_ViewBinding implements Unbinder {
    public MapRepresentationView target;

    public MapRepresentationView_ViewBinding(MapRepresentationView target, View source) {
        this.target = target;
        // Throws if the layout has no view with id map, or if that view is not a MapView.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    }

    @Override
    public final void unbind() {
        MapRepresentationView target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mapView = null;
        }
    }
}
