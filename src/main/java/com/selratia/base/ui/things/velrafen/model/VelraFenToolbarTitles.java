/*
 * Starts the deal edit screen's performance traces by delegating to the trace starter, both under
 * the key deal_edit.
 */
package com.selratia.base.ui.things.velrafen.model;

import com.selratia.base.ui.things.edit.model.PerformanceTracker;

import zalvozo.TraceHandle;

public final class VelraFenToolbarTitles implements PerformanceTracker {
    public final com.selratia.base.ui.things.edit.model.ScreenTraceStarter toolbar;

    public VelraFenToolbarTitles(com.selratia.base.ui.things.edit.model.ScreenTraceStarter toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final TraceHandle primaryTrace() {
        // The primary and secondary traces share the key and differ only in the starter method
        // called.
        return this.toolbar.startTrace("deal_edit");
    }

    @Override
    public final TraceHandle secondaryTrace() {
        return this.toolbar.startSecondaryTrace("deal_edit");
    }
}
