package com.selratia.base.ui.filtering2.single_filter_ui.view;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;

// Rebuilds the controller's models whenever the part views change.
public final class SingleFilterUiPartViewsDelegate extends hv.b_2 {
    public final BaseSingleFilterUiController controller;

    public SingleFilterUiPartViewsDelegate(BaseSingleFilterUiController baseSingleFilterUiController) {
        super(0, EmptyList.INSTANCE);
        this.controller = baseSingleFilterUiController;
    }

    @Override
    public final void a(lv.e_2 property, Object oldValue, Object newValue) {
        // Null property references are rejected before the rebuild is requested.
        Intrinsics.checkNotNullParameter(property, "property");
        this.controller.requestModelBuild();
    }
}
