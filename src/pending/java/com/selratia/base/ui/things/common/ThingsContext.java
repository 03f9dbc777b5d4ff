package com.selratia.base.ui.things.common;

import android.content.ContentResolver;

import reactive.SchedulerProvider;

/**
 * Bundles the content resolver and scheduler provider shared by the things screens.
 */
public final class ThingsContext {
    public final ContentResolver resolver;
    public final SchedulerProvider session;

    public ThingsContext(final ContentResolver resolver, final SchedulerProvider session) {
        this.resolver = resolver;
        this.session = session;
    }
}
