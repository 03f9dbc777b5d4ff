package com.zendesk.api2;

import com.zendesk.api2.adapter.ApiAdapter;
import com.zendesk.api2.adapter.DefaultApiAdapter;
import com.zendesk.api2.okhttp.DelegateBuilder;
import com.zendesk.api2.shared.RequestInterceptor;

import java.util.Arrays;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Level, debug and user agent are static, so they are shared by every client in the process.
 */
public class ZendeskClient {

    private static HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;

    public static boolean debug = false;
    private static String sUserAgent;

    private ApiAdapter adapter;

    private AuthenticationHandler authenticationHandler;

    /**
     * Use {@link ZendeskClient.Builder} to get an instance of this object
     */
    private ZendeskClient(String baseUrl, String cachePath, Executor executor, DelegateBuilder delegateBuilder, Interceptor[] interceptors) {
        adapter = new DefaultApiAdapter(baseUrl, cachePath, executor, delegateBuilder, interceptors);
    }

    public static class Builder {
        private String baseUrl;
        private String cachePath;
        private DelegateBuilder delegateBuilder;
        private Executor callbackExecutor;

        private Interceptor[] interceptors;

        private AuthenticationHandler authenticationHandler;

        private RequestInterceptor interceptor;

        /*
         * Add the parameters if there are missing
         */
        private void addSaneValues() {

            if (baseUrl == null) {
                throw new IllegalArgumentException("baseUrl must be set as a minimum");
            }

            // Default interceptor containing the UA
            if (interceptor == null) {
                interceptor = RequestInterceptor.getInstance();
            }

            // if there are no interceptors set, default, if there are, use them
            if (interceptors == null) {
                interceptors = new Interceptor[]{interceptor};
            } else if (!Arrays.asList(interceptors).contains(interceptor)) {
                Interceptor[] newInterceptors = new Interceptor[interceptors.length + 1];
                System.arraycopy(interceptors, 0, newInterceptors, 0, interceptors.length);
                newInterceptors[newInterceptors.length - 1] = interceptor;
                interceptors = newInterceptors;
            }
        }

        /**
         * By default a {@link RequestInterceptor} is attached to the {@link com.zendesk.api2.okhttp.OkHttpClientBuilder}
         * <p/>
         * to get the default use:
         * <p/>
         * setRequestInterceptor(RequestInterceptor.getInstance())
         *
         * @param interceptors to be added to the client
         * @return the builder
         */
        public Builder addInterceptors(Interceptor... interceptors) {
            // A null or empty call is ignored and keeps any interceptors set earlier; a non-empty
            // call replaces them rather than appending.
            if (interceptors != null && interceptors.length > 0) {
                this.interceptors = interceptors;
            }

            return this;
        }

        /**
         * addSaneValues must run first, because it guarantees interceptor is non-null before the
         * user agent is applied. The user agent must be set through the static setter before build
         * to take effect.
         */
        public ZendeskClient build() {
            addSaneValues();

            if (sUserAgent != null) {
                interceptor.setUserAgent(sUserAgent);
            }

            // This overwrites the global handler, so the most recently built client decides
            // authentication for every client.
            AuthenticationManager.INSTANCE.init(authenticationHandler);

            return new ZendeskClient(baseUrl, cachePath,
                    callbackExecutor, delegateBuilder,
                    interceptors);
        }

        /**
         * if you wish to specify your own mechanism for generating the Authentication header, use this.
         *
         * @param authenticationHandler AuthenticationHandler
         * @return the builder
         */
        public Builder setAuthenticationHandler(AuthenticationHandler authenticationHandler) {
            this.authenticationHandler = authenticationHandler;

            return this;
        }


        /**
         * Set the base url for the client
         *
         * @param baseUrl The url to use
         * @return the builder
         */
        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;

            return this;
        }

        /**
         * Set the location to store the cache objects
         *
         * @param cachePath the path
         * @return the builder
         */
        public Builder setCachePath(String cachePath) {
            this.cachePath = cachePath;

            return this;
        }

        /**
         * The executor service to use
         *
         * @return the builder
         */
        public Builder setCallbackExecutor(Executor callbackExecutor) {
            this.callbackExecutor = callbackExecutor;

            return this;
        }

        /**
         * The delegate builder to use to create the client
         *
         * @return the builder
         */
        public Builder setDelegateBuilder(DelegateBuilder delegate) {
            this.delegateBuilder = delegate;

            return this;
        }

        /**
         * Set that logging level required for the zendesk client
         *
         * @param level the logging level
         * @return the builder
         */
        public Builder setLogLevel(HttpLoggingInterceptor.Level level) {
            // This writes the static level, so it affects every client, not just this builder.
            ZendeskClient.level = level;

            return this;
        }

        /**
         * The interceptor to use (defaults to {@link com.zendesk.api2.shared.RequestInterceptor}
         *
         * @param interceptor the new interceptor
         * @return the builder
         */
        public Builder setRequestInterceptor(RequestInterceptor interceptor) {
            this.interceptor = interceptor;

            return this;
        }
    }

    public static HttpLoggingInterceptor.Level getLevel() {
        return level;
    }

    public static void setLevel(HttpLoggingInterceptor.Level level) {
        ZendeskClient.level = level;
    }

    public static void setDebug(boolean debug) {
        ZendeskClient.debug = debug;
    }

    public static void setUserAgent(String userAgent) {
        sUserAgent = userAgent;
    }

    public ApiAdapter getAdapter() {
        return adapter;
    }

}
