package api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The interceptor that sits inside RequestInterceptor in the app's OkHttpClient, so it sees each
 * response, already decoded by the Brotli interceptor, before RequestInterceptor does. It hands the
 * response back unchanged.
 */
public final class ResponseInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
