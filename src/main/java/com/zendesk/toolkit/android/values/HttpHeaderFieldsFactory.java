/*
 * Builds HTTP header values by concatenation: "Bearer " followed by the token, and a user agent of
 * the form name/version (Android release), with the release read from the running OS.
 */
package com.zendesk.toolkit.android.values;

import android.os.Build;

public final class HttpHeaderFieldsFactory {

    private HttpHeaderFieldsFactory() {
    }

    public static String provideAuthenticationBearer(String token) {
        return "Bearer " + token;
    }

    public static String provideUserAgent(String applicationName, String applicationVersion) {
        return applicationName + "/" + applicationVersion + " (Android " + Build.VERSION.RELEASE + ")";
    }
}
