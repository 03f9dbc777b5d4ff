/*
 * Derives an HTTP Basic Authorization value from a username and password in the user-info part of
 * the signup URL, or null when there is none.
 */
package com.zendesk.toolkit.android.signin;

import com.zendesk.api2.util.SubdomainUtil;

import okhttp3.Credentials;
import okhttp3.HttpUrl;

final class SignupAuthorizationTokenProvider {

    private SignupAuthorizationTokenProvider() { }

    public static String getToken(String signupDomain) {
        String url = SubdomainUtil.cleanupSubdomainString(signupDomain);
        HttpUrl httpUrl = url != null ? HttpUrl.parse(url) : null;
        if (httpUrl == null || httpUrl.username().isEmpty()) {
            return null;
        }
        return Credentials.basic(httpUrl.username(), httpUrl.password());
    }
}
