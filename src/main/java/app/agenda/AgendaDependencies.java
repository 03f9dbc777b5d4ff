/*
 * Holds the Gson instance, API endpoints and API client together in final fields.
 */
package app.agenda;

import app.api.ApiEndpoints;
import api.ApiClient;
import com.google.gson.Gson;

public final class AgendaDependencies {
    public final ApiEndpoints repository;
    public final ApiClient store;
    public final Gson gson;

    public AgendaDependencies(Gson gson, ApiEndpoints repository, ApiClient store) {
        this.repository = repository;
        this.store = store;
        this.gson = gson;
    }
}
