package com.zendesk.toolkit.android.signin;

import java.util.Map;

/**
 * Describes the configuration needed to build an OAuth client.
 */
interface OAuthClientSettings {

    /**
     * Base URL for the OAuth requests.
     */
    String getOAuthBaseUrl();

    Map<String, String> getRequestHeaders();

}
