/*
 * OkHttp interceptor that stamps each outgoing request with four tracking headers before passing
 * it on: a fixed client id and client version, plus the integration name and version given at
 * construction.
 */
package com.zendesk.toolkit.android.signin;

import app.agenda.Builders;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class ZendeskTrackingHeadersInterceptor implements Interceptor {

    private static final String HEADER_NAME_CLIENT_ID = "X-Zendesk-Client";
    private static final String HEADER_VALUE_CLIENT_ID = "mobile/android/toolkit/signin";

    private static final String HEADER_NAME_CLIENT_VERSION = "X-Zendesk-Client-Version";
    private static final String HEADER_VALUE_CLIENT_VERSION = "4.1.1";

    private static final String HEADER_NAME_INTEGRATION_VERSION = "X-Zendesk-Integration-Version";
    private static final String HEADER_NAME_INTEGRATION_ID = "X-Zendesk-Integration";
    private static final String HEADER_VALUE_PREFIX_INTEGRATION_ID = "mobile/android/apps/";

    private final String integrationName;
    private final String integrationVersion;

    public ZendeskTrackingHeadersInterceptor(String applicationName, String applicationVersion) {
        // Prefix plus name: for applicationName Support the header value becomes
        // mobile/android/apps/Support.
        this.integrationName = Builders.concat(HEADER_VALUE_PREFIX_INTEGRATION_ID, applicationName);
        this.integrationVersion = applicationVersion;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // header() replaces any existing value of the same name rather than adding a second one,
        // so values already set for these four headers are overwritten.
        Request request = chain.request().newBuilder()
                .header(HEADER_NAME_CLIENT_ID, HEADER_VALUE_CLIENT_ID)
                .header(HEADER_NAME_CLIENT_VERSION, HEADER_VALUE_CLIENT_VERSION)
                .header(HEADER_NAME_INTEGRATION_VERSION, integrationVersion)
                .header(HEADER_NAME_INTEGRATION_ID, integrationName)
                .build();
        return chain.proceed(request);
    }
}
