package com.selratia.base.util;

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

    public final int getStatusCode() {
        return statusCode;
    }
}
