/*
 * Analytics event named PostponeFailed. PostponeClient.notify sends it for a Failed outcome, and
 * its metadata holds the postpone fields written by PostponeMetadata.
 */
package app.postpone;

import app.analytics.events.BaseAnalyticsEvent;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonObject;

public final class PostponeFailedEvent extends BaseAnalyticsEvent {
    public final PostponeResponse.Postpone postpone;

    public PostponeFailedEvent(PostponeResponse.Postpone postpone) {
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
        return "PostponeFailed";
    }
}
