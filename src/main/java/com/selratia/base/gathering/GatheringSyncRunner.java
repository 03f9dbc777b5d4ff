/*
 * Uploads the interactions table in one batch. Each stored row is read in id order through the
 * provider client, turned back into a JSON object and posted under an interactions array to the
 * gathering URL. Rows are removed only after a successful response, and only up to the highest id
 * that was read, so a failed post leaves them in place. Every failure adds one to numIoExceptions
 * in the SyncResult.
 */
package com.selratia.base.gathering;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.content.SyncResult;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selratia.base.sync.BaseSyncRunner;
import com.selratia.base.sync.SyncStatusHandler;

import api.ApiClient;
import app.api.ApiEndpoints;

/**
 * The data gathering sync: posts the stored interactions to the gathering endpoint and deletes
 * those that the server took.
 */
public final class GatheringSyncRunner extends BaseSyncRunner {
    public final ApiClient httpClient;
    public final ApiEndpoints urls;

    public GatheringSyncRunner(SyncStatusHandler status, ApiClient httpClient, ApiEndpoints urls) {
        super(status);
        this.httpClient = httpClient;
        this.urls = urls;
    }

    @Override
    public final void onPrepare() {
    }

    @Override
    public final void performSync(Account account, Bundle extras, ContentProviderClient providerClient, SyncResult syncResult) {
        JsonArray interactions = new JsonArray();
        long lastId = -1;
        try (Cursor cursor = providerClient.query(GatheringContract.Interactions.CONTENT_URI, null, null, null,
                GatheringContract.Interactions.ID)) {
            while (cursor != null && cursor.moveToNext()) {
                JsonObject interaction = new JsonObject();
                interaction.addProperty("type", cursor.getString(cursor.getColumnIndexOrThrow(GatheringContract.Interactions.TYPE)));
                // properties and extras are stored as JSON text and parsed back, so they go out as
                // nested JSON rather than strings; malformed text throws and fails the whole run.
                interaction.add("properties", parse(cursor.getString(cursor.getColumnIndexOrThrow(GatheringContract.Interactions.PROPERTIES))));
                interaction.add("extras", parse(cursor.getString(cursor.getColumnIndexOrThrow(GatheringContract.Interactions.EXTRAS))));
                interaction.addProperty("correlation_id", cursor.getString(cursor.getColumnIndexOrThrow(GatheringContract.Interactions.CORRELATION_ID)));
                interaction.addProperty("timestamp", cursor.getLong(cursor.getColumnIndexOrThrow(GatheringContract.Interactions.TIMESTAMP)));
                // silent is stored as 0 or 1 and sent as a JSON boolean.
                interaction.addProperty("silent", cursor.getInt(cursor.getColumnIndexOrThrow(GatheringContract.Interactions.SILENT)) != 0);
                interactions.add(interaction);
                lastId = cursor.getLong(cursor.getColumnIndexOrThrow(GatheringContract.Interactions.ID));
            }
            // An empty table or a null cursor ends the run without a request; lastId is used only
            // after a row has set it.
            if (interactions.size() == 0) {
                return;
            }
            JsonObject body = new JsonObject();
            body.add("interactions", interactions);
            ApiClient.ApiResponse response = httpClient.post(ApiEndpoints.mobileGather.buildUrl(urls.getDomain()), body.toString());
            if (!response.isSuccessful()) {
                // The rows stay in the table, so the next run sends them again along with any
                // newer ones.
                syncResult.stats.numIoExceptions++;
                return;
            }
            // Only the rows that were read are deleted; interactions stored meanwhile wait for the next sync.
            providerClient.delete(GatheringContract.Interactions.CONTENT_URI, GatheringContract.Interactions.ID + " <= ?",
                    new String[]{String.valueOf(lastId)});
        } catch (Exception e) {
            // Errors from reading, parsing, posting or deleting all end up here; if the post
            // succeeded but the delete failed, the same rows are sent again on the next run.
            Log.e("GatheringSyncRunner", "data gathering sync failed", e);
            syncResult.stats.numIoExceptions++;
        }
    }

    private static com.google.gson.JsonElement parse(String json) {
        // Example: null becomes JsonNull, and the text {"a":1} becomes a JSON object holding a =
        // 1.
        return json == null ? com.google.gson.JsonNull.INSTANCE : JsonParser.parseString(json);
    }
}
