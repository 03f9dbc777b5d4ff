/*
 * Analytics event named PostponeFinished. PostponeClient.notify sends it for a Finished outcome,
 * and its metadata holds the postpone fields written by PostponeMetadata.
 */
package app.postpone;

import app.analytics.events.BaseAnalyticsEvent;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonObject;

public final class PostponeFinishedEvent extends BaseAnalyticsEvent {
    public final PostponeResponse.Postpone postpone;

    public PostponeFinishedEvent(PostponeResponse.Postpone postpone) {
        this.postpone = postpone;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        // metadata must be non-null.
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        PostponeMetadata.addPostponeFields(metadata, postpone);
    }

    @Override
    public final String name() {
        return "PostponeFinished";
    }
}
