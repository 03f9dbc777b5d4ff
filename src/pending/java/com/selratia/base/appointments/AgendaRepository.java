package com.selratia.base.appointments;

import android.content.ContentResolver;
import android.content.ContentValues;

import app.agenda.AgendaDependencies;
import app.api.ApiEndpoints;

import api.ApiClient;

import com.selratia.base.api.model.CalendarsIntegration;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ApiResponseException;

import java.io.IOException;

import org.chalup.microorm.MicroOrm;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's calendar integrations: fetched from the calendars integrator API and written into the
 * provider's calendar integrations table, one row for each credential.
 */
public final class AgendaRepository {
    public final ContentResolver resolver;
    public final AgendaDependencies api;
    public final MicroOrm microOrm;

    public AgendaRepository(ContentResolver resolver, AgendaDependencies api, MicroOrm microOrm) {
        this.resolver = resolver;
        this.api = api;
        this.microOrm = microOrm;
    }

    /**
     * Stores the state of every integration that the server reports; a credential that has no row
     * yet gets one.
     */
    public final int refreshIntegrations() throws com.selratia.base.api.NullAuthTokenException, IOException, ApiResponseException, JSONException {
        String url = ApiEndpoints.calendarsIntegrations.buildUrl(api.repository.getDomain());
        ApiClient.ApiResponse response = api.store.get(url);
        if (!response.isSuccessful()) {
            throw new ApiResponseException(response.code(), response.errorMessage());
        }
        JSONArray items = new JSONObject(response.body()).getJSONArray("calendars_integrations");
        for (int index = 0; index < items.length(); index++) {
            CalendarsIntegration integration = api.gson.fromJson(items.getJSONObject(index).toString(), CalendarsIntegration.class);
            ContentValues values = microOrm.toContentValues(integration);
            String[] credential = {String.valueOf(integration.credentialId)};
            if (resolver.update(ProviderContract.CalendarIntegrations.CONTENT_URI, values, "credential_id=?", credential) == 0) {
                resolver.insert(ProviderContract.CalendarIntegrations.CONTENT_URI, values);
            }
        }
        return items.length();
    }
}
