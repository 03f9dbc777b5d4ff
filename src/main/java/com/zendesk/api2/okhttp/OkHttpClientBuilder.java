/*
 * Assembles an OkHttpClient from optional settings given through chained setters. build() adds a
 * disk cache, then the interceptors in array order, then lets the delegate finish, and skips
 * anything never set.
 */
package com.zendesk.api2.okhttp;

import java.io.File;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkHttpClientBuilder {

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes of disk cache.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private String cachePath;
    private Interceptor[] interceptors;
    private DelegateBuilder delegate;

    public OkHttpClientBuilder setCachePath(String cachePath) {
        this.cachePath = cachePath;
        return this;
    }

    public OkHttpClientBuilder setInterceptors(Interceptor... interceptors) {
        this.interceptors = interceptors;
        return this;
    }

    public OkHttpClientBuilder setDelegate(DelegateBuilder delegate) {
        this.delegate = delegate;
        return this;
    }

    public OkHttpClient build() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (cachePath != null) {
            builder.cache(new Cache(new File(cachePath), CACHE_SIZE));
        }
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        if (delegate != null) {
            // Runs last so it sees the cache and interceptors already set; the builder it returns
            // replaces the local one.
            builder = delegate.delegate(builder);
        }
        return builder.build();
    }
}
