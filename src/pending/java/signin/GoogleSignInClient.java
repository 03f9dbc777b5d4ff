/*
 * Sign-in API client that works out which sign-in state applies from Google Play services
 * availability. It caches that state in a static field shared by every instance, so the check runs
 * once for the class.
 */
package signin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.dynamite.DynamiteModule;

import api.ApiClientSettings;
import api.BaseApi;
import availability.AvailabilityChecker;
import availability.PlayServicesUtil;

public final class GoogleSignInClient extends BaseApi<GoogleSignInOptions> {
    // 1 means the state has not been determined yet
    public static int cachedState = 1;

    public final synchronized int getSignInState() {
        int state = cachedState;
        // Only state 1 triggers the check; after the first call sets a value, every later call
        // returns it unchanged.
        if (state == 1) {
            Context ctx = this.context;
            AvailabilityChecker avC = PlayServicesUtil.availabilityChecker;
            int resultCode = avC.getAvailability(ctx, 12451000);
            // An availability result of 0 gives state 4. A nonzero result with no error
            // resolution, together with a nonzero answer for the fallback module, gives state 3.
            // Every other case gives state 2.
            if (resultCode == 0) {
                state = 4;
                cachedState = 4;
            } else if (avC.getErrorResolution(resultCode, ctx, null) == null &&
                    DynamiteModule.a(ctx, "com.google.android.gms.auth.api.fallback") != 0) {
                state = 3;
                cachedState = 3;
            } else {
                state = 2;
                cachedState = 2;
            }
        }
        return state;
    }

    public GoogleSignInClient(
            Context context, Activity activity, ApiClientSettings apiSettings, ApiClientSettings.Options options, BaseApi.Settings settings) {
        super(context, activity, apiSettings, options, settings);
    }
}
