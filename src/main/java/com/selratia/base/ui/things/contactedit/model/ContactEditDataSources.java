/*
 * Holds four collaborators for the contact edit screen in public final fields set once by the
 * constructor. It has no behaviour of its own.
 */
package com.selratia.base.ui.things.contactedit.model;

import app.analytics.ActivityScreenInfo;
import app.analytics.GatheringReporter;
import app.contactedit.di.ContactEditParams;
import analytics.Analytics;

public final class ContactEditDataSources {
    /**
     * Fields are assigned in constructor-argument order, and none of them is null-checked here.
     */
    public final GatheringReporter contactDataSource;
    public final ActivityScreenInfo accountDataSource;
    public final ContactEditParams fieldRegistry;
    public final Analytics resultCache;

    public ContactEditDataSources(GatheringReporter gatheringReporter, ActivityScreenInfo activityScreenInfo, ContactEditParams contactEditParams, Analytics analytics) {
        this.contactDataSource = gatheringReporter;
        this.accountDataSource = activityScreenInfo;
        this.fieldRegistry = contactEditParams;
        this.resultCache = analytics;
    }
}
