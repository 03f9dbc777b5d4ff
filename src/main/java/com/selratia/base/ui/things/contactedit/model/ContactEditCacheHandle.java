/*
 * Starts the primary and secondary traces for the contact edit screen by handing the fixed key
 * "contact_edit" to the injected ScreenTraceStarter.
 */
package com.selratia.base.ui.things.contactedit.model;

import com.selratia.base.ui.things.edit.model.PerformanceTracker;

import zalvozo.TraceHandle;

public final class ContactEditCacheHandle implements PerformanceTracker {
    public final com.selratia.base.ui.things.edit.model.ScreenTraceStarter toolbar;

    public ContactEditCacheHandle(com.selratia.base.ui.things.edit.model.ScreenTraceStarter toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final TraceHandle primaryTrace() {
        return this.toolbar.startTrace("contact_edit");
    }

    @Override
    public final TraceHandle secondaryTrace() {
        // Both methods pass the same key, so the two traces differ only in which starter method
        // opens them.
        return this.toolbar.startSecondaryTrace("contact_edit");
    }
}
