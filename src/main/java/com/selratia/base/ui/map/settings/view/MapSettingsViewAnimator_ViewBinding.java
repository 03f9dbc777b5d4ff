/*
 * Binds MapSettingsViewAnimator's three views by id from a root view and releases them on unbind;
 * Utils.findRequiredView throws when an id is missing from the tree.
 */
package com.selratia.base.ui.map.settings.view;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.selratia.base.R;

public final class MapSettingsViewAnimator_ViewBinding implements Unbinder {
    public MapSettingsViewAnimator target;

    public MapSettingsViewAnimator_ViewBinding(MapSettingsViewAnimator mapSettingsViewAnimator, View view) {
        this.target = mapSettingsViewAnimator;
        mapSettingsViewAnimator.settingsView = Utils.findRequiredView(view, R.id.map_settings, "field 'settingsView'");
        mapSettingsViewAnimator.settingsButton = Utils.findRequiredView(view, R.id.map_settings_button, "field 'settingsButton'");
        mapSettingsViewAnimator.settingsContent = Utils.findRequiredView(view, R.id.map_settings_content, "field 'settingsContent'");
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        MapSettingsViewAnimator mapSettingsViewAnimator = this.target;
        if (mapSettingsViewAnimator == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind fail with the IllegalStateException above
        // instead of nulling the fields again.
        this.target = null;
        mapSettingsViewAnimator.settingsView = null;
        mapSettingsViewAnimator.settingsButton = null;
        mapSettingsViewAnimator.settingsContent = null;
    }
}
