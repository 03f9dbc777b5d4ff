/*
 * Reports a sync failure as a sync_error event. It adds the outgoing changes, serialized with the
 * API Gson, and the raw server response to the parent's error metadata.
 */
package app.analytics.events;

import app.sync.changes.ModelChanges;
import com.selratia.base.util.gson.ApiGsonProvider;
import com.google.gson.JsonObject;

public final class SyncErrorEvent extends ErrorEvent {
    public final String response;
    public final ModelChanges payload;

    public SyncErrorEvent(Exception exception, ModelChanges payload, String response) {
        super("sync_error", 0, exception);
        this.payload = payload;
        this.response = response;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        super.addMetadata(metadata);
        // The payload is stored as a JSON string, not as a nested object, so readers must parse it
        // again.
        metadata.addProperty("payload", ApiGsonProvider.gson.toJson(this.payload));
        metadata.addProperty("response", this.response);
    }
}
