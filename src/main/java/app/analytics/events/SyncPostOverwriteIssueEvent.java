/*
 * Captures the endpoint, the pending change maps and the URIs that triggered an instant sync when
 * a post overwrite issue occurs. The change maps and the URIs are serialized with the API Gson
 * into nested JSON rather than strings. The reported event name differs from the class name.
 */
package app.analytics.events;

import android.net.Uri;

import app.sync.changes.ModelChanges;
import com.selratia.base.api.model.Endpoint;
import com.selratia.base.util.gson.ApiGsonProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class SyncPostOverwriteIssueEvent extends BaseAnalyticsEvent {
    public final Endpoint endpoint;
    public final com.google.common.collect.ImmutableSet<Uri> instantSyncTriggers;
    public final ModelChanges.ChangeMaps syncData;

    public SyncPostOverwriteIssueEvent(Endpoint endpoint, ModelChanges.ChangeMaps syncData, com.google.common.collect.ImmutableSet<Uri> instantSyncTriggers) {
        this.endpoint = endpoint;
        this.syncData = syncData;
        this.instantSyncTriggers = instantSyncTriggers;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        metadata.addProperty("endpoint", this.endpoint.getEndpointUrl());
        Gson gson = ApiGsonProvider.gson;
        // The tree is read as an object here and as an array below. A null value serializes to
        // JsonNull, and the shape conversion then throws IllegalStateException.
        metadata.add("sync_data", gson.toJsonTree(this.syncData).getAsJsonObject());
        metadata.add("instant_sync_triggers", gson.toJsonTree(this.instantSyncTriggers).getAsJsonArray());
    }

    @Override
    public final String name() {
        return "SyncPostOverwriteIssueDecorator";
    }
}
