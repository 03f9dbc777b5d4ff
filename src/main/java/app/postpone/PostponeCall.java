/*
 * Callable that performs one postpone request through PostponeClient. It builds a PUT or POST with
 * an empty body, sets a JSON Content-Type and, when present, the body on the returned response
 * object. It then parses the reply, reports an analytics event and returns the Outcome.
 */
package app.postpone;

import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.util.ApiResponseException;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.concurrent.Callable;

import kotlin.NoWhenBranchMatchedException;

import api.ApiClient;

import okhttp3.Request;
import okhttp3.RequestBody;

public final class PostponeCall implements Callable {
    public final PostponeClient client;
    public final PostponeService.HttpMethod method;
    public final String url;
    public final String body;

    public PostponeCall(PostponeClient client, PostponeService.HttpMethod method, String url, String body) {
        this.client = client;
        this.method = method;
        this.url = url;
        this.body = body;
    }

    @Override
    public Object call() throws NullAuthTokenException, ApiResponseException, IOException {
        PostponeClient client = this.client;
        Intrinsics.checkNotNullParameter(client, "this$0");
        PostponeService.HttpMethod method = this.method;
        Intrinsics.checkNotNullParameter(method, "$method");
        String url = this.url;
        ApiClient.ApiResponse response;
        // Only PUT and POST are handled. Any other HttpMethod throws NoWhenBranchMatchedException.
        switch (method) {
            case PUT:
                String str = "";
                // PUT is built by hand with an empty body and a null media type. POST goes through
                // api.post with an empty string.
                Request.Builder sb = new Request.Builder().put(RequestBody.create(null, str.toString()));
                response = client.api.request(sb.url(url));
                break;
            case POST:
                response = client.api.post(url, "");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        response.builder.header("Content-Type", "application/json");
        String body = this.body;
        // When body is null, setBody is skipped and the empty body set above stays.
        if (body != null) {
            response.setBody(body);
        }
        // parseResponse throws for an unsuccessful reply, so notify runs only for a parsed
        // Postpone. Both notify and toResult derive the Outcome from the same object.
        PostponeResponse.Postpone parseResponse = client.parseResponse(response);
        client.notify(parseResponse);
        return PostponeClient.toResult(parseResponse);
    }
}
