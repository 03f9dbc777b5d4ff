// Stand-in for the unserved java-common checked exception of a failed call, carrying its ErrorResponse.
package com.zendesk.service;

import retrofit2.Response;

public class ZendeskException extends Exception {
    private final ErrorResponse errorResponse;

    public ZendeskException(String message) {
        super(message);
        this.errorResponse = new ErrorResponseAdapter(message);
    }

    public ZendeskException(Throwable cause) {
        super(cause);
        this.errorResponse = cause instanceof ZendeskException ? ((ZendeskException) cause).errorResponse
                : RetrofitErrorResponse.throwable(cause);
    }

    public ZendeskException(ErrorResponse errorResponse) {
        super(errorResponse == null ? null : errorResponse.getReason());
        this.errorResponse = errorResponse;
    }

    public ZendeskException(Response<?> response) {
        this(RetrofitErrorResponse.response(response));
    }

    public ErrorResponse errorResponse() {
        return errorResponse;
    }
}
