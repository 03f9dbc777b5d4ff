// Stand-in for the unserved java-common description of a failed call.
package com.zendesk.service;

import java.util.List;

public interface ErrorResponse {
    boolean isNetworkError();

    boolean isConversionError();

    boolean isHttpError();

    String getReason();

    int getStatus();

    String getUrl();

    String getResponseBody();

    String getResponseBodyType();

    List<Header> getResponseHeaders();
}
