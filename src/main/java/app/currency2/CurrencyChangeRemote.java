/*
 * Groups a Gson instance, the ApiEndpoints and an ApiClient into one object. Note that the field
 * named store holds the ApiClient and httpClient holds the ApiEndpoints.
 */
package app.currency2;

import app.api.ApiEndpoints;
import api.ApiClient;
import com.google.gson.Gson;

public final class CurrencyChangeRemote {
    public final ApiClient store;
    public final ApiEndpoints httpClient;
    public final Gson gson;

    public CurrencyChangeRemote(Gson gson, ApiEndpoints apiEndpoints, ApiClient apiClient) {
        this.store = apiClient;
        this.httpClient = apiEndpoints;
        this.gson = gson;
    }
}
