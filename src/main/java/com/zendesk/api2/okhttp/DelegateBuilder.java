/*
 * Hook that gets an OkHttp client builder and returns the builder to use.
 */
package com.zendesk.api2.okhttp;

import okhttp3.OkHttpClient;

public interface DelegateBuilder {

    OkHttpClient.Builder delegate(OkHttpClient.Builder builder);
}
