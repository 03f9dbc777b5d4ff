// Stand-in for the unserved java-common ErrorResponse built from a plain exception.
package com.zendesk.service;

import java.util.Collections;
import java.util.List;

public class ErrorResponseAdapter implements ErrorResponse {
    private final String reason;

    public ErrorResponseAdapter(String reason) {
        this.reason = reason;
    }

    public static ErrorResponse fromException(Throwable error) {
        if (error instanceof ZendeskException && ((ZendeskException) error).errorResponse() != null) {
            return ((ZendeskException) error).errorResponse();
        }
        return new ErrorResponseAdapter(error == null ? null : String.valueOf(error.getMessage()));
    }

    @Override
    public boolean isNetworkError() {
        return false;
    }

    @Override
    public boolean isConversionError() {
        return false;
    }

    @Override
    public boolean isHttpError() {
        return false;
    }

    @Override
    public String getReason() {
        return reason;
    }

    @Override
    public int getStatus() {
        return -1;
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String getResponseBody() {
        return "";
    }

    @Override
    public String getResponseBodyType() {
        return "";
    }

    @Override
    public List<Header> getResponseHeaders() {
        return Collections.emptyList();
    }
}
