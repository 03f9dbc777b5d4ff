/*
 * Connects a location-picker view's widget fields to the views inside an inflated layout, and
 * later disconnects them. The constructor looks up each id under the given root and stores the
 * result on the target, cast to a concrete widget class where the field needs one. unbind clears
 * every field the constructor set, plus the target reference. Each instance can be unbound only
 * once, because a second call throws.
 */
package com.selratia.base.ui.map.location_picker.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selratia.base.R;
import com.google.android.gms.maps.MapView;

import butterknife.internal.Utils;

public final class AndroidLocationPickerView_ViewBinding implements Unbinder {
    public AndroidLocationPickerView target;

    /**
     * Every lookup here is required: a missing id, or a widget of the wrong class, stops binding
     * with an exception whose message names the field in quotes.
     */
    public AndroidLocationPickerView_ViewBinding(AndroidLocationPickerView locationPickerView, View view) {
        this.target = locationPickerView;
        locationPickerView.root = Utils.findRequiredViewAsType(view, R.id.location_picker_root, "field 'root'", ViewGroup.class);
        locationPickerView.mapView = Utils.castView(Utils.findRequiredView(view, R.id.map, "field 'mapView'"), R.id.map, "field 'mapView'", MapView.class);
        locationPickerView.pinLayout = Utils.castView(Utils.findRequiredView(view, R.id.pin_layout, "field 'pinLayout'"), R.id.pin_layout, "field 'pinLayout'", ViewGroup.class);
        locationPickerView.progressSpinner = Utils.castView(Utils.findRequiredView(view, R.id.address_resolving_progress_bar, "field 'progressSpinner'"), R.id.address_resolving_progress_bar, "field 'progressSpinner'", ProgressBar.class);
        locationPickerView.addIcon = Utils.castView(Utils.findRequiredView(view, R.id.add_pin_icon, "field 'addIcon'"), R.id.add_pin_icon, "field 'addIcon'", ImageView.class);
        locationPickerView.pinText = Utils.castView(Utils.findRequiredView(view, R.id.add_pin_text, "field 'pinText'"), R.id.add_pin_text, "field 'pinText'", TextView.class);
        // These three fields are kept as plain View, so they are found by id but never cast.
        locationPickerView.pinFoot = Utils.findRequiredView(view, R.id.add_pin_foot, "field 'pinFoot'");
        locationPickerView.placeFragmentContainer = Utils.findRequiredView(view, R.id.place_autocomplete_fragment_container, "field 'placeFragmentContainer'");
        locationPickerView.mapSettingsContainer = Utils.findRequiredView(view, R.id.map_settings_container, "field 'mapSettingsContainer'");
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        AndroidLocationPickerView locationPickerView = this.target;
        // A null target means unbind has already run, so a double unbind fails loudly instead of
        // passing silently.
        if (locationPickerView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail the null check, while the local copy
        // still reaches the view's fields.
        this.target = null;
        locationPickerView.root = null;
        locationPickerView.mapView = null;
        locationPickerView.pinLayout = null;
        locationPickerView.progressSpinner = null;
        locationPickerView.addIcon = null;
        locationPickerView.pinText = null;
        locationPickerView.pinFoot = null;
        locationPickerView.placeFragmentContainer = null;
        locationPickerView.mapSettingsContainer = null;
    }
}
