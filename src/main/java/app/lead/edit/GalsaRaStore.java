/*
 * Starts the primary and secondary performance traces for the lead edit screen, both under the
 * name "lead_edit", through the held ScreenTraceStarter.
 */
package app.lead.edit;

import com.selratia.base.ui.things.edit.model.ScreenTraceStarter;
import com.selratia.base.ui.things.edit.model.PerformanceTracker;
import zalvozo.TraceHandle;

public final class GalsaRaStore implements PerformanceTracker {

    public final ScreenTraceStarter database;

    public GalsaRaStore(ScreenTraceStarter database) {
        this.database = database;
    }

    @Override
    public TraceHandle secondaryTrace() {
        return this.database.startSecondaryTrace("lead_edit");
    }

    @Override
    public TraceHandle primaryTrace() {
        return this.database.startTrace("lead_edit");
    }
}
