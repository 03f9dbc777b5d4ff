package com.zendesk.api2;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

/**
 * A mechanism for returning the authentication token to the SDK.
 */
public interface AuthenticationHandler {

    /**
     * A method to check the request info to read the authentication method, when request contains an authentication error and its consumer will fix it itself.
     *
     * @param request the request to be checked
     * @return true when request contains an authentication issue, false otherwise.
     */
    boolean checkRequestForAuthErrors(HttpUrl request);

    /**
     * The complete authentication token to use in the "Authorization" header
     *
     * @return a token
     */
    String fetchAuthenticationToken();

    /**
     * Extra information about the authentication failure.
     *
     * @param codeResponse the HTTP response body
     */
    void authenticationFailure(ResponseBody codeResponse);
}
