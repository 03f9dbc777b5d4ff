/*
 * Writes a SyncStatus into a JSON object: is_synced false with not_synced_since and an errors
 * array for NotSynced, is_synced true for the Synced singleton, and nothing for any other value.
 */
package app.sync4;

import com.selratia.base.util.gson.GsonInstances;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class SyncStatusJsonKt {
    public static final void writeSyncStatus(final JsonObject json, final SyncStatus syncStatus) {
        Intrinsics.checkNotNullParameter(json, "<this>");
        Intrinsics.checkNotNullParameter(syncStatus, "syncStatus");

        if (syncStatus instanceof SyncStatus.NotSynced) {
            json.addProperty("is_synced", false);
            final SyncStatus.NotSynced notSynced = (SyncStatus.NotSynced) syncStatus;
            json.addProperty("not_synced_since", notSynced.notSyncedSince);
            // Errors go through the shared default Gson and must serialize to an array, or
            // getAsJsonArray throws.
            json.add("errors", GsonInstances.DEFAULT.toJsonTree(notSynced.errors).getAsJsonArray());
        } else if (syncStatus.equals(SyncStatus.Synced.INSTANCE)) {
            json.addProperty("is_synced", true);
        }
    }
}
