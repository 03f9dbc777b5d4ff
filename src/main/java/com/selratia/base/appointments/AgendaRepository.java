package com.selratia.base.appointments;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import app.agenda.AgendaDependencies;
import app.api.ApiEndpoints;

import com.selratia.base.api.NullAuthTokenException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selratia.base.api.model.CalendarsIntegration;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.UriQueryUtils;

import org.chalup.microorm.MicroOrm;

import java.io.IOException;

/**
 * The user's calendar integrations as the calendars integrator holds them: reads them from the
 * server and stores each one locally, in place of the row with the same server id, without
 * sending the change back.
 */
public final class AgendaRepository {
    public final ContentResolver contentResolver;
    public final AgendaDependencies dependencies;
    public final MicroOrm microOrm;

    public AgendaRepository(ContentResolver contentResolver, AgendaDependencies dependencies, MicroOrm microOrm) {
        this.contentResolver = contentResolver;
        this.dependencies = dependencies;
        this.microOrm = microOrm;
    }

    /**
     * Returns false when the server did not answer with the integrations.
     */
    public final boolean refreshIntegrations() throws IOException, NullAuthTokenException {
        String url = ApiEndpoints.calendarsIntegrations.buildUrl(dependencies.repository.getDomain());
        api.ApiClient.ApiResponse response = dependencies.store.get(url);
        if (!response.isSuccessful()) {
            return false;
        }
        JsonObject body = dependencies.gson.fromJson(response.body(), JsonObject.class);
        JsonArray items = body != null && body.has("calendars_integrations") ? body.getAsJsonArray("calendars_integrations") : new JsonArray();
        Uri uri = UriQueryUtils.withDontSync(ProviderContract.CalendarsIntegrationUris.CONTENT_URI);
        for (JsonElement item : items) {
            CalendarsIntegration integration = dependencies.gson.fromJson(item, CalendarsIntegration.class);
            ContentValues values = microOrm.toContentValues(integration);
            // The table replaces the row with the same server id.
            contentResolver.insert(uri, values);
        }
        return true;
    }
}
