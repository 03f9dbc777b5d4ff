/*
 * Builds backend requests and wraps each in an ApiResponse that sends it lazily. get and post fill
 * a request builder, and request runs it through the RequestDecorator and pairs it with the
 * client. The caller may add headers or replace the body until the first call that reads the
 * response. After that the cached Response is returned and builder changes no longer apply.
 */
package api;

import app.http.RequestDecorator;

import com.selratia.base.api.NullAuthTokenException;

import java.io.IOException;

import dagger.Lazy;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Backend HTTP client; each request is decorated when made and sent on the first read of its response.
 */
public final class ApiClient {

    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * dagger.Lazy creates the client on first use and returns the same instance afterward.
     */
    public final Lazy<OkHttpClient> clientProvider;

    public final RequestDecorator requestDecorator;

    public ApiClient(Lazy<OkHttpClient> clientProvider, RequestDecorator requestDecorator) {
        this.clientProvider = clientProvider;
        this.requestDecorator = requestDecorator;
    }

    public final ApiResponse request(Request.Builder builder) throws NullAuthTokenException {
        // Decoration runs before the caller's addHeader or setBody; NullAuthTokenException can
        // only come from the decorator here.
        return new ApiResponse(clientProvider.get(), requestDecorator.decorate(builder));
    }

    public final ApiResponse get(String url) throws NullAuthTokenException {
        return request(new Request.Builder().url(url).get());
    }

    public final ApiResponse post(String url, String json) throws NullAuthTokenException {
        return request(new Request.Builder().url(url).post(RequestBody.create(json, JSON)));
    }

    public static final class ApiResponse {

        public OkHttpClient client;

        public final Request.Builder builder;

        public Call call;

        public Response response;

        public String body;

        public ApiResponse(OkHttpClient client, Request.Builder builder) {
            this.client = client;
            this.builder = builder;
        }

        /** A header without a value (a sync started with no trigger) is left out. */
        public final void addHeader(String name, String value) {
            if (value != null) {
                builder.addHeader(name, value);
            }
        }

        public final void setBody(String json) {
            // build() is called only to read the current method and needs a url, which get and
            // post set; OkHttp rejects a body on GET, so this suits post requests.
            builder.method(builder.build().method(), RequestBody.create(json, JSON));
        }

        /**
         * synchronized together with the null check so that two threads send the call only once;
         * an IOException leaves response null, so a later call tries again.
         */
        public final synchronized Response execute() throws IOException {
            if (response == null) {
                call = client.newCall(builder.build());
                response = call.execute();
            }
            return response;
        }

        public final boolean isSuccessful() throws IOException {
            return execute().isSuccessful();
        }

        /** True when the server answered 201 Created. */
        public final boolean isCreated() throws IOException {
            return code() == java.net.HttpURLConnection.HTTP_CREATED;
        }

        public final int code() throws IOException {
            return execute().code();
        }

        public final String message() throws IOException {
            return execute().message();
        }

        public final synchronized String body() throws IOException {
            // A ResponseBody can be read only once, so its text is kept; a null body stays
            // uncached, which is harmless because execute returns the same Response.
            if (body == null) {
                ResponseBody responseBody = execute().body();
                body = responseBody == null ? null : responseBody.string();
            }
            return body;
        }

        public final String errorMessage() throws IOException {
            String text = body();
            return text == null || text.isEmpty() ? message() : text;
        }
    }
}
