/*
 * Backs the controller's part list, starting from Kotlin's empty list; buildModels iterates
 * whatever list it holds.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

// Rebuilds the controller's models whenever the part views change.
public final class SingleFilterUiPartViewsDelegate extends ObservableProperty {
    public final BaseSingleFilterUiController controller;

    public SingleFilterUiPartViewsDelegate(BaseSingleFilterUiController baseSingleFilterUiController) {
        super(EmptyList.INSTANCE);
        this.controller = baseSingleFilterUiController;
    }

    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Runs on every write, even when the new list equals the old one, so setting the same list
        // again still triggers a build.
        this.controller.requestModelBuild();
    }
}
