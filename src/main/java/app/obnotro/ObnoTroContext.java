/*
 * Holds the Android context, a provider that hands out the OkHttpClient, and the API endpoint set;
 * only the provider is null-checked at construction.
 */
package app.obnotro;

import android.content.Context;

import app.api.ApiEndpoints;
import dagger.internal.Provider;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;

public final class ObnoTroContext {

    public final Context context;

    public final Provider<OkHttpClient> okHttp;

    public final ApiEndpoints apiEndpoints;

    public ObnoTroContext(Context context, Provider<OkHttpClient> okHttp, ApiEndpoints apiEndpoints) {
        Intrinsics.checkNotNullParameter(okHttp, "okHttp");
        this.context = context;
        this.okHttp = okHttp;
        this.apiEndpoints = apiEndpoints;
    }
}
