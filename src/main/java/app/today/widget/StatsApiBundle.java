/*
 * Groups the Gson instance, the endpoint factory and the API client into one value;
 * CachedStatsFetcher hands it to the callable whose result becomes the widget response.
 */
package app.today.widget;

import app.api.ApiEndpoints;
import api.ApiClient;
import com.google.gson.Gson;

public final class StatsApiBundle {
    public final ApiClient tokenStore;
    public final Gson gson;
    public final ApiEndpoints requestFactory;

    public StatsApiBundle(final Gson gson, final ApiEndpoints requestFactory, final ApiClient tokenStore) {
        this.tokenStore = tokenStore;
        this.gson = gson;
        this.requestFactory = requestFactory;
    }
}
