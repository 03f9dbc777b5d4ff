package api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The outermost interceptor of the app's OkHttpClient (SingletonModule.provideOkHttpClient adds it
 * first, so it sees each call before the others). The headers every backend request carries are
 * already set by the request decorators of api.ApiClient, so it passes each call on unchanged.
 */
public final class RequestInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
