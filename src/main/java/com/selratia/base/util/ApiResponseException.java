package com.selratia.base.util;

import api.ApiClient;

import java.io.IOException;

/**
 * Thrown when the backend answers a request with an unsuccessful status; carries that status
 * code and the error message of the response.
 */
public class ApiResponseException extends Exception {
    public final int statusCode;

    public ApiResponseException(int statusCode, String message) {
        super("HTTP " + statusCode + (message != null ? ": " + message : ""));
        this.statusCode = statusCode;
    }

    public ApiResponseException(ApiClient.ApiResponse response) throws IOException {
        this(response.code(), response.errorMessage());
    }

    public final int getStatusCode() {
        return statusCode;
    }
}
