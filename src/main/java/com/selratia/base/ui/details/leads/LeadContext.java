package com.selratia.base.ui.details.leads;

import android.app.Activity;
import android.content.res.Resources;

import app.reactive.AppSchedulers;
import io.reactivex.Scheduler;

/**
 * Bundles the resources, the host activity and the schedulers that lead detail actions use.
 */
public final class LeadContext {

    public final Resources resources;

    public final Activity activity;

    public final Scheduler ioScheduler;

    public final Scheduler mainScheduler;

    public LeadContext(Resources resources, Activity activity) {
        this.resources = resources;
        this.activity = activity;
        // Both schedulers are fetched once, when the object is built.
        this.ioScheduler = AppSchedulers.INSTANCE.getSecondary();
        this.mainScheduler = AppSchedulers.mainThreadScheduler;
    }
}
