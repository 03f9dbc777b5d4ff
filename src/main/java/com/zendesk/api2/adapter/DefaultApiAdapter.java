package com.zendesk.api2.adapter;

import com.google.gson.Gson;
import com.zendesk.api2.json.GsonBuilder;
import com.zendesk.api2.okhttp.DelegateBuilder;
import com.zendesk.api2.okhttp.OkHttpClientBuilder;
import com.zendesk.task.TaskCallAdapterFactory;

import java.util.concurrent.Executor;

import okhttp3.Interceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Wraps one Retrofit instance built with the shared Gson and an OkHttp client carrying the given
 * interceptors, cache path and delegate.
 */
public class DefaultApiAdapter implements ApiAdapter {

    private final Retrofit adapter;

    /**
     * Construct a retrofit instance
     *
     * @param baseUrl         to create the adapter with
     * @param cachePath       location to store the cache dir
     * @param executor        callback executor; when null the RxJava call adapter is added instead
     * @param delegateBuilder builder to create the delegating client
     * @param interceptors    interceptors to apply to the client
     */
    public DefaultApiAdapter(String baseUrl,
                             String cachePath,
                             Executor executor,
                             DelegateBuilder delegateBuilder,
                             Interceptor... interceptors) {

        final Gson gson = GsonBuilder.build();

        final Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);

        // need to apply interceptors to the client itself...
        builder.client(new OkHttpClientBuilder()
                .setCachePath(cachePath)
                .setInterceptors(interceptors)
                .setDelegate(delegateBuilder)
                .build());

        // The Task adapter is always registered first, so it gets first refusal on return types
        // before the RxJava factory.
        builder.addCallAdapterFactory(TaskCallAdapterFactory.create());
        builder.addConverterFactory(new GsonConverterFactoryRouter(gson));

        // A callback executor and RxJava support exclude each other here; with an executor,
        // Observable return types have no adapter.
        if (executor != null) {
            builder.callbackExecutor(executor);
        } else {
            // add the rx
            builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        }

        adapter = builder.build();
    }

    /**
     * Construct a retrofit instance that uses the RxJava call adapter
     */
    public DefaultApiAdapter(String baseUrl,
                             String cachePath,
                             DelegateBuilder delegateBuilder,
                             Interceptor... interceptors) {
        // Passes a null executor, which selects the RxJava call adapter.
        this(baseUrl, cachePath, null, delegateBuilder, interceptors);
    }

    /**
     * Create a retrofit interface of the defined generic
     *
     * @param target class of retrofit interface to create
     */
    @Override
    public <T> T create(Class<T> target) {
        return this.adapter.create(target);
    }
}
