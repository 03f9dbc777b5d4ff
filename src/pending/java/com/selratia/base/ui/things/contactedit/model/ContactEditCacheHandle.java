package com.selratia.base.ui.things.contactedit.model;

import com.selratia.base.ui.things.edit.model.PerformanceTracker;

import zalvozo.TraceHandle;

/**
 * Performance tracing for contact edit. Both the first session and the retry session are traced
 * under the "contact_edit" key.
 */
public final class ContactEditCacheHandle implements PerformanceTracker {
    public final androidx.appcompat.widget.h_2 toolbar;

    public ContactEditCacheHandle(androidx.appcompat.widget.h_2 toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final TraceHandle getEditSession() {
        return this.toolbar.i1("contact_edit");
    }

    @Override
    public final TraceHandle getEditSessionRetry() {
        return this.toolbar.j1("contact_edit");
    }
}
