// Stand-in for the unserved java-common ErrorResponse built from a Retrofit response or failure.
package com.zendesk.service;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Headers;
import retrofit2.Response;

public class RetrofitErrorResponse implements ErrorResponse {
    private final Throwable throwable;
    private final Response<?> response;

    RetrofitErrorResponse(Throwable throwable, Response<?> response) {
        this.throwable = throwable;
        this.response = response;
    }

    public static RetrofitErrorResponse throwable(Throwable throwable) {
        return new RetrofitErrorResponse(throwable, null);
    }

    public static RetrofitErrorResponse response(Response<?> response) {
        return new RetrofitErrorResponse(null, response);
    }

    @Override
    public boolean isNetworkError() {
        return throwable instanceof IOException;
    }

    @Override
    public boolean isConversionError() {
        return throwable != null && !(throwable instanceof IOException);
    }

    @Override
    public boolean isHttpError() {
        return response != null && !response.isSuccessful();
    }

    @Override
    public String getReason() {
        if (throwable != null) {
            return throwable.getMessage();
        }
        if (response != null) {
            return response.code() + " " + response.message();
        }
        return "";
    }

    @Override
    public int getStatus() {
        return response != null ? response.code() : -1;
    }

    @Override
    public String getUrl() {
        return response != null ? response.raw().request().url().toString() : "";
    }

    @Override
    public String getResponseBody() {
        if (response != null && response.errorBody() != null) {
            try {
                return response.errorBody().string();
            } catch (IOException ignored) {
                return "";
            }
        }
        return "";
    }

    @Override
    public String getResponseBodyType() {
        if (response != null && response.errorBody() != null && response.errorBody().contentType() != null) {
            return response.errorBody().contentType().toString();
        }
        return "";
    }

    @Override
    public List<Header> getResponseHeaders() {
        if (response == null) {
            return Collections.emptyList();
        }
        List<Header> headers = new ArrayList<>();
        Headers all = response.headers();
        for (String name : all.names()) {
            headers.add(new Header(name, all.get(name)));
        }
        return headers;
    }
}
