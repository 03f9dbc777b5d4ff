/*
 * Supplies performance traces for the lead conversion screen by passing the fixed trace name
 * "lead_conversion" to the injected ScreenTraceStarter. primaryTrace asks the starter for its main
 * trace and secondaryTrace for its secondary one, and each call goes back to the starter again.
 */
package com.selratia.base.ui.things.lead.conversion;

import com.selratia.base.ui.things.edit.model.ScreenTraceStarter;
import com.selratia.base.ui.things.edit.model.PerformanceTracker;
import zalvozo.TraceHandle;

public final class SeldeVanActions implements PerformanceTracker {

    public final ScreenTraceStarter actionFactory;

    public SeldeVanActions(ScreenTraceStarter actionFactory) {
        this.actionFactory = actionFactory;
    }

    @Override
    public final TraceHandle primaryTrace() {
        return actionFactory.startTrace("lead_conversion");
    }

    @Override
    public final TraceHandle secondaryTrace() {
        return actionFactory.startSecondaryTrace("lead_conversion");
    }

}
