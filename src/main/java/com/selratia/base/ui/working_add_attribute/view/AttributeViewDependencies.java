/*
 * Holds the activity, analytics and interaction reporter that are handed together to
 * AddAttributePresenter. Analytics and interactions are null-checked at construction; the activity
 * is stored as given.
 */
package com.selratia.base.ui.working_add_attribute.view;

import android.app.Activity;

import analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;
import app.analytics.GatheringReporter;

public final class AttributeViewDependencies {
    public final Activity activity;
    public final Analytics analytics;
    public final GatheringReporter interactions;

    public AttributeViewDependencies(Activity activity, Analytics analytics, GatheringReporter interactions) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.activity = activity;
        this.interactions = interactions;
        this.analytics = analytics;
    }
}
