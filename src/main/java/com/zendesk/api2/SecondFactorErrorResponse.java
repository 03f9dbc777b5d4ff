/*
 * Wraps a Retrofit response as an ErrorResponse that always reports status 202 and never reports
 * an HTTP, network or conversion error. The URL, body, body type and headers are read from the
 * wrapped response on each call. The URL, body and headers fall back to an empty string or empty
 * list when the response or the needed part is null.
 */
package com.zendesk.api2;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.Header;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import retrofit2.Response;

/**
 * A wrapper to easily identify a 202 response from the Zendesk API
 */
public class SecondFactorErrorResponse implements ErrorResponse {

    private final Response response;

    public SecondFactorErrorResponse(Response response) {
        this.response = response;
    }

    @Override
    public int getStatus() {
        return 202;
    }

    @Override
    public String getReason() {
        return null;
    }

    @Override
    public String getUrl() {
        // Checks each link of the chain, so a null response, request or URL yields an empty string
        // instead of a NullPointerException.
        if (response != null && response.raw().request() != null && response.raw().request().url() != null) {
            return response.raw().request().url().toString();
        } else {
            return "";
        }
    }

    @Override
    public boolean isHttpError() {
        return false;
    }

    @Override
    @Deprecated
    public boolean isNetworkError() {
        return false;
    }

    @Override
    @Deprecated
    public boolean isConversionError() {
        return false;
    }

    @Override
    public String getResponseBody() {
        if (response != null && response.errorBody() != null) {
            try {
                // Reads the error body bytes and decodes them as UTF-8; an IOException falls
                // through to the empty-string return below.
                return new String(response.errorBody().bytes(), "UTF-8");
            } catch (UnsupportedEncodingException uee) {
                // This should never happen
                throw new AssertionError("UTF-8 must be supported");
            } catch (IOException ioe) {
                // ignored
            }
        }

        return "";
    }

    @Override
    public String getResponseBodyType() {
        if (response != null && response.errorBody() != null) {
            return response.errorBody().contentType().toString();
        }

        return "";
    }

    @Override
    public List<Header> getResponseHeaders() {
        final List<Header> responseHeaders = new ArrayList<>();

        // Builds one Header per distinct name; OkHttp's Headers.get returns the last value for a
        // name, so a repeated header keeps only that value.
        if (response != null && response.headers() != null && response.headers().size() > 0) {
            final Headers headers = response.headers();
            for (String name : headers.names()) {
                responseHeaders.add(new Header(name, headers.get(name)));
            }
        }

        return responseHeaders;
    }
}
