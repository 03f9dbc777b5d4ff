package com.selratia.base.ui.things.lead.conversion;

import androidx.appcompat.widget.h_2;
import com.selratia.base.ui.things.edit.model.PerformanceTracker;
import zalvozo.TraceHandle;

/**
 * Opens performance traces for the create and edit flows under one shared lead_conversion name.
 */
public final class SeldeVanActions implements PerformanceTracker {

    public final h_2 actionFactory;

    public SeldeVanActions(h_2 actionFactory) {
        this.actionFactory = actionFactory;
    }

    @Override
    public final TraceHandle getCreateAction() {
        return actionFactory.i1("lead_conversion");
    }

    @Override
    public final TraceHandle getEditAction() {
        return actionFactory.j1("lead_conversion");
    }

}
