/*
 * Reports user interactions for the held activity through the gathering reporter. runInteraction
 * wraps a function and a title in a ContextualEntityEvent and returns the reporter's string.
 * openGlobalAdd records a Global Add Opened event built for the given source and drops that
 * returned string.
 */
package app.reporting.periods;

import android.app.Activity;

import app.analytics.GatheringReporter;
import app.analytics.events.ContextualEntityEvent;
import app.loaders.VisitNoteMapper;

import kotlin.jvm.functions.Function1;

public final class GlobalAddLauncher {
    public final Activity activity;
    public final GatheringReporter interactions;

    public GlobalAddLauncher(Activity activity, GatheringReporter interactions) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.activity = activity;
        this.interactions = interactions;
    }

    public final String runInteraction(Function1 function, String title) {
        return interactions.buildActivityUiReport(activity, new ContextualEntityEvent(function, title));
    }

    public final void openGlobalAdd(String source) {
        runInteraction(new VisitNoteMapper(source, 2), "Global Add Opened");
    }
}
