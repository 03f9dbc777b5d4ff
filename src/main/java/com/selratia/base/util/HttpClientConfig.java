package com.selratia.base.util;

/**
 * The settings SingletonModule.provideOkHttpClient takes along with the two interceptors when it
 * builds the app's OkHttpClient. The client is built with OkHttp's defaults, so it holds none.
 */
public final class HttpClientConfig {
}
