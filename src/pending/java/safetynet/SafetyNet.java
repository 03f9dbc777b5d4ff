/*
 * Holds the deprecated API descriptor, which names SafetyNetClientBuilder as the builder for its
 * connected client, and a factory for SafetyNetClient.
 */
package safetynet;

import android.content.Context;
import android.os.Looper;

import util.ArrayUtils;

import api.ApiClientSettings;
import api.BaseApi;

import app.gms.errors.ResultDelivery;

public final class SafetyNet {
    @Deprecated
    public static final ApiClientSettings<ApiClientSettings.ApiOptions.Optional> API = new ApiClientSettings<>("SafetyNet.API", new SafetyNetClientBuilder(), new ApiClientSettings.ClientKey());
    @Deprecated
    public static final ArrayUtils legacyClient = new ArrayUtils();

    public static SafetyNetClient getClient(Context context) {
        // Each call builds a new client from a fresh ResultDelivery and the main looper, passing
        // null for the activity and the options.
        BaseApi.Settings settings = new BaseApi.Settings(new ResultDelivery(), Looper.getMainLooper());
        ApiClientSettings<ApiClientSettings.ApiOptions.Optional> apiClientSettings = API;
        return new SafetyNetClient(context, null, apiClientSettings, null, settings);
    }
}
