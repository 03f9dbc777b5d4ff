/*
 * A BaseApi specialised to optional API options; its constructor forwards the context, activity,
 * API settings, options and BaseApi.Settings unchanged and adds no behaviour.
 */
package safetynet;

import android.app.Activity;
import android.content.Context;

import api.ApiClientSettings;
import api.BaseApi;

public final class SafetyNetClient extends BaseApi<ApiClientSettings.ApiOptions.Optional> {
    public SafetyNetClient(Context context, Activity activity, ApiClientSettings apiClientSettings, ApiClientSettings.ApiOptions apiOptions, BaseApi.Settings settings) {
        super(context, activity, apiClientSettings, apiOptions, settings);
    }
}
