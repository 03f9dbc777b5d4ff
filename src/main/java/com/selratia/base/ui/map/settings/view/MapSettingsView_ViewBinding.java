/*
 * Binds MapSettingsView's seven widget fields from a root view and attaches its two listeners: a
 * debounced click listener on the map_settings card and a touch listener on map_settings_root. It
 * keeps both listener views so unbind can detach the listeners, and it clears its reference to the
 * view first so a second unbind throws.
 */
package com.selratia.base.ui.map.settings.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.selratia.base.R;

public final class MapSettingsView_ViewBinding implements Unbinder {
    public View settingsCardClickListener;
    public MapSettingsView view;
    public View rootTouchListener;

    /**
     * Lint's warning about a touch listener without performClick is suppressed for the root touch
     * listener set below.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public MapSettingsView_ViewBinding(MapSettingsView mapSettingsView, View view) {
        this.view = mapSettingsView;
        mapSettingsView.contentView = Utils.findRequiredView(view, R.id.map_settings_content, "field 'contentView'");
        mapSettingsView.settingsButton = Utils.findRequiredView(view, R.id.map_settings_button, "field 'settingsButton'");
        // findRequiredViewAsType also checks the found view's class, so a layout that puts a
        // different widget under these ids fails at bind time rather than on first use.
        mapSettingsView.layerTypeGroup = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.layer_type_radio_group, "field 'layerTypeGroup'"), R.id.layer_type_radio_group, "field 'layerTypeGroup'", RadioGroup.class);
        mapSettingsView.satelliteView = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.satellite_view, "field 'satelliteView'"), R.id.satellite_view, "field 'satelliteView'", RadioButton.class);
        mapSettingsView.standardView = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.standard_view, "field 'standardView'"), R.id.standard_view, "field 'standardView'", RadioButton.class);
        mapSettingsView.visitOutcomesSwitch = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.visit_outcomes_switch, "field 'visitOutcomesSwitch'"), R.id.visit_outcomes_switch, "field 'visitOutcomesSwitch'", SwitchCompat.class);
        mapSettingsView.visitOutcomesSetting = Utils.findRequiredView(view, R.id.visit_outcome_setting, "field 'visitOutcomesSetting'");
        View findRequiredView = Utils.findRequiredView(view, R.id.map_settings, "method 'settingsCardClickConsumer'");
        this.settingsCardClickListener = findRequiredView;
        // A click listener also makes the card clickable, so touches on the card are consumed
        // there and do not reach the root's touch listener.
        findRequiredView.setOnClickListener(new SettingsCardClickListener(mapSettingsView));
        View findRequiredView2 = Utils.findRequiredView(view, R.id.map_settings_root, "method 'rootTouchDispatcher'");
        this.rootTouchListener = findRequiredView2;
        findRequiredView2.setOnTouchListener(new RootTouchListener(mapSettingsView));
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        MapSettingsView mapSettingsView = this.view;
        if (mapSettingsView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.view = null;
        mapSettingsView.contentView = null;
        mapSettingsView.settingsButton = null;
        mapSettingsView.layerTypeGroup = null;
        mapSettingsView.satelliteView = null;
        mapSettingsView.standardView = null;
        mapSettingsView.visitOutcomesSwitch = null;
        mapSettingsView.visitOutcomesSetting = null;
        // Listeners are removed before the references are dropped so the widgets no longer call
        // into the unbound MapSettingsView.
        this.settingsCardClickListener.setOnClickListener(null);
        this.settingsCardClickListener = null;
        this.rootTouchListener.setOnTouchListener(null);
        this.rootTouchListener = null;
    }
}
