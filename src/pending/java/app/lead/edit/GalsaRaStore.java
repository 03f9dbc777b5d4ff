package app.lead.edit;

import androidx.appcompat.widget.h_2;
import com.selratia.base.ui.things.edit.model.PerformanceTracker;
import zalvozo.TraceHandle;

/**
 * Starts the performance traces for the lead edit screen, both tagged "lead_edit".
 */
public final class GalsaRaStore implements PerformanceTracker {

    public final h_2 database;

    public GalsaRaStore(h_2 database) {
        this.database = database;
    }

    @Override
    public TraceHandle startSecondaryTrace() {
        return this.database.j1("lead_edit");
    }

    @Override
    public TraceHandle startTrace() {
        return this.database.i1("lead_edit");
    }
}
