/*
 * Turns a failed Retrofit call into a ServerError by parsing the HTTP error body with Gson. A
 * non-HTTP throwable, a missing response or body, a read failure or malformed JSON all give null
 * instead of an exception.
 */
package com.zendesk.toolkit.android.signin;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

public class ServerErrorBuilder {

    private static final ServerErrorBuilder INSTANCE = new ServerErrorBuilder();

    private final Gson gson = new Gson();

    public static ServerErrorBuilder getInstance() {
        return INSTANCE;
    }

    public ServerError buildServerError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            return buildServerError(((HttpException) throwable).response());
        }
        return null;
    }

    public ServerError buildServerError(Response<?> response) {
        if (response == null) {
            return null;
        }
        final ResponseBody errorBody = response.errorBody();
        if (errorBody == null) {
            return null;
        }
        try {
            // string() reads the whole body, and a response body can be consumed only once, so
            // later readers of this response get nothing.
            return gson.fromJson(errorBody.string(), ServerError.class);
        } catch (IOException | JsonParseException e) {
            return null;
        }
    }
}
