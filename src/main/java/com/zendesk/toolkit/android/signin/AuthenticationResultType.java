package com.zendesk.toolkit.android.signin;

public enum AuthenticationResultType {
    SUCCESS,
    TWO_FACTOR_AUTHENTICATION,
    /**
     * The server answered with HTTP 400 (bad request).
     **/
    BAD_REQUEST_ERROR,
    INVALID_ROLE,
    WRONG_CREDENTIALS,
    INVALID_TOKEN_EXCHANGE,
    ERROR_NO_REQUIRED_PRODUCT,
    ERROR
}
