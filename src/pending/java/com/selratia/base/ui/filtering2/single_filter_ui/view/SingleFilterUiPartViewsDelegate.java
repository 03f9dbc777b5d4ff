package com.selratia.base.ui.filtering2.single_filter_ui.view;

// Rebuilds the controller's models whenever the part views change.
public final class SingleFilterUiPartViewsDelegate extends hv.b_2 {
    public final BaseSingleFilterUiController controller;

    public SingleFilterUiPartViewsDelegate(BaseSingleFilterUiController baseSingleFilterUiController) {
        super(0, su.s_2.m);
        this.controller = baseSingleFilterUiController;
    }

    @Override
    public final void a(lv.e_2 property, Object oldValue, Object newValue) {
        // Null property references are rejected before the rebuild is requested.
        fv.k_2.f(property, "property");
        this.controller.requestModelBuild();
    }
}
