/*
 * Groups the activity, interaction reporter and working list identifier that stage-view callbacks
 * need. The identifier is read from its source once, at construction.
 */
package app.callbacks;

import android.app.Activity;

import app.analytics.GatheringReporter;

import kotlin.jvm.internal.Intrinsics;

import app.deals.stages.WorkingListSource;

import com.selratia.base.ui.working.WorkingListIdentifier;

public final class StageViewContext {
    public final Activity activity;
    public final GatheringReporter interactions;
    public final WorkingListIdentifier workingList;

    public StageViewContext(Activity activity, GatheringReporter interactions, WorkingListSource workingListSource) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.activity = activity;
        this.interactions = interactions;
        // The source is dereferenced here, so a null source throws. Later changes in the source
        // are not reflected in this field.
        this.workingList = workingListSource.getWorkingListIdentifier();
    }
}
