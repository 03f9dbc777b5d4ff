/*
 * Bundles an AlarmManager with a GatheringReporter. The constructor rejects a null reporter
 * through a Kotlin null check but accepts a null alarm manager.
 */
package com.selratia.base.util;

import android.app.AlarmManager;

import kotlin.jvm.internal.Intrinsics;
import app.analytics.GatheringReporter;

public final class AlarmScheduler {

    public final AlarmManager alarmManager;

    public final GatheringReporter interactions;

    public AlarmScheduler(AlarmManager alarmManager, GatheringReporter interactions) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.alarmManager = alarmManager;
        this.interactions = interactions;
    }
}
