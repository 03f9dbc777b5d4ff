/*
 * Reports visit analytics for an activity. A visit is logged only once after being armed with
 * setPending(true), while each deletion is logged straight away.
 */
package app.loaders;

import android.app.Activity;
import android.content.Intent;

import activitylog.gathering.CallGatheringEvent;
import activitylog.gathering.CallLogTimelineEvent;

import analytics.Analytics;
import analytics.AnalyticsEvent;

import app.session.GatheringEvent;

import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.ui.notes.details.NoteAnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;

public final class VisitTracker implements VisitEvents {
    public final Activity activity;
    public final Analytics analytics;
    /**
     * Starts false, so trackVisit does nothing until setPending(true) is called.
     */
    public boolean pending;

    public VisitTracker(Analytics analytics, Activity activity, Intent intent) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.analytics = analytics;
        this.activity = activity;
    }

    @Override // app.loaders.VisitEvents
    public final void setPending(boolean pending) {
        this.pending = pending;
    }

    @Override // app.loaders.VisitEvents
    public final void trackVisit(long visitId) {
        if (this.pending) {
            this.analytics.track(new CallGatheringEvent(new NoteAnalyticsEvent(3, visitId), GatheringContext.InteractionType.UI), this.activity);
            // Clearing the flag makes repeated trackVisit calls log only once, so a second log
            // needs another setPending(true). For example, setPending(true), trackVisit(5),
            // trackVisit(5) logs one event for visit 5.
            this.pending = false;
        }
    }

    @Override
    public final void trackDeletion() {
        AnalyticsEvent.EventName eventName = new AnalyticsEvent.EventName("visit_deleted");
        GatheringEvent gatheringEvent = new GatheringEvent(7);
        // The deletion event is named visit_deleted and tagged as a UI interaction; it does not
        // consult pending.
        analytics.track(new CallLogTimelineEvent(eventName, new AnalyticsEvent.EventPayload(gatheringEvent, GatheringContext.InteractionType.UI)), this.activity);
    }
}
