/*
 * Kotlin observable-property delegate that stores the controller's action button settings; every
 * write through setActionButtonSettings ends in afterChange, which asks Epoxy for a new model
 * build.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import kotlin.jvm.internal.Intrinsics;
import filtering.ui.ActionButtonSettings;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

// Rebuilds the controller's models whenever the action button settings change.
public final class ActionButtonSettingsDelegate extends ObservableProperty {
    public final BaseSingleFilterUiController controller;

    public ActionButtonSettingsDelegate(ActionButtonSettings actionButtonSettings, BaseSingleFilterUiController baseSingleFilterUiController) {
        // The starting value is only stored and does not run afterChange, so building the delegate
        // triggers no build.
        super(actionButtonSettings);
        this.controller = baseSingleFilterUiController;
    }

    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        this.controller.requestModelBuild();
    }
}
