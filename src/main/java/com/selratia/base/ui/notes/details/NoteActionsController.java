/*
 * Reacts to note selection and dismissal by reporting analytics. A selected note id goes to the
 * GatheringReporter as a NoteAnalyticsEvent built against the activity. A dismissal is tracked as
 * a note_deleted event with a DELETE action and the UI interaction type.
 */
package com.selratia.base.ui.notes.details;

import android.app.Activity;

import com.selratia.base.gathering.GatheringContext;

import kotlin.jvm.internal.Intrinsics;
import app.analytics.GatheringReporter;
import analytics.Analytics;
import analytics.AnalyticsEvent;

public final class NoteActionsController implements NoteSelectionListener {

    public final Activity activity;
    public final Analytics analytics;
    public final GatheringReporter interactions;

    /**
     * Only analytics and interactions are null-checked; activity is stored as given and passed to
     * both reports.
     */
    public NoteActionsController(Activity activity, Analytics analytics, GatheringReporter interactions) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.analytics = analytics;
        this.activity = activity;
        this.interactions = interactions;
    }

    @Override
    public void onNoteSelected(long noteId) {
        interactions.buildActivityUiReport(this.activity, new NoteAnalyticsEvent(0, noteId));
    }

    @Override
    public void onDismiss() {
        analytics.track(new AnalyticsEvent.CombinedEvent(new AnalyticsEvent.EventName("note_deleted"), new AnalyticsEvent.EventPayload(app.analytics.events.AnalyticsEvent.Action.DELETE, GatheringContext.InteractionType.UI)), this.activity);
    }
}
