package app.postpone;

import app.analytics.events.BaseAnalyticsEvent;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonObject;

/**
 * Reported when the server has not finished the postpone yet and gave a wait time before the next
 * poll.
 */
public final class PostponeRescheduledEvent extends BaseAnalyticsEvent {
    public final PostponeResponse.Postpone postpone;

    public PostponeRescheduledEvent(PostponeResponse.Postpone postpone) {
        this.postpone = postpone;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        PostponeMetadata.addPostponeFields(metadata, postpone);
    }

    @Override
    public final String name() {
        return "PostponeRescheduled";
    }
}
