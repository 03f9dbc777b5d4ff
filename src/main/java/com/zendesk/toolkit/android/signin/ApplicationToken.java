/*
 * Holds a subdomain and a token, each passed through StringUtils.ensureEmpty when built. isValid
 * holds only when both have length.
 */
package com.zendesk.toolkit.android.signin;

import com.zendesk.util.StringUtils;

import java.io.Serializable;

public class ApplicationToken implements Serializable {

    private final String subdomain;
    private final String token;

    public ApplicationToken(final String subdomain, final String token) {
        this.subdomain = StringUtils.ensureEmpty(subdomain);
        this.token = StringUtils.ensureEmpty(token);
    }

    public String getSubdomain() {
        return subdomain;
    }

    public String getToken() {
        return token;
    }

    public boolean isValid() {
        return StringUtils.hasLength(subdomain) && StringUtils.hasLength(token);
    }
}
