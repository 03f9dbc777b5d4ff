/*
 * Builds an ApplicationToken from a subdomain and a JweToken. A null JweToken, empty token text or
 * empty subdomain yields a token built from two nulls rather than a partly filled one.
 */
package com.zendesk.toolkit.android.signin;

import com.zendesk.util.StringUtils;

final class ApplicationTokenMapper {

    private ApplicationTokenMapper() {
        // Ensures static access only
    }

    public static ApplicationToken mapFromJweToken(String subdomain, JweToken jweToken) {
        if (jweToken == null || StringUtils.isEmpty(jweToken.getToken()) || StringUtils.isEmpty(subdomain)) {
            return new ApplicationToken(null, null);
        } else {
            return new ApplicationToken(subdomain, jweToken.getToken());
        }
    }
}
