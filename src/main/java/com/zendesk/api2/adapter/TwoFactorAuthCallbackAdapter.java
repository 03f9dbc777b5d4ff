/*
 * Adapts a Retrofit Callback to a ZendeskCallback. A 202 response becomes a
 * SecondFactorErrorResponse error, other unsuccessful responses and failures become error
 * responses, and a successful body is passed through a RequestExtractor to onSuccess. The
 * ZendeskCallback is held weakly, so once it is collected every outcome is dropped.
 */
package com.zendesk.api2.adapter;

import com.zendesk.api2.SecondFactorErrorResponse;
import com.zendesk.service.RetrofitErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TwoFactorAuthCallbackAdapter<E, F> implements Callback<E> {

    /**
     * Raw-typed identity extractor shared by every instance built with the one-argument
     * constructor, which then delivers the body unchanged.
     */
    protected static final RequestExtractor DEFAULT_EXTRACTOR = new DefaultExtractor();

    private final WeakReference<ZendeskCallback<F>> callback;
    private final RequestExtractor<E, F> extractor;

    public TwoFactorAuthCallbackAdapter(ZendeskCallback<F> zendeskCallback, RequestExtractor<E, F> requestExtractor) {
        callback = new WeakReference<>(zendeskCallback);
        extractor = requestExtractor;
    }

    public TwoFactorAuthCallbackAdapter(ZendeskCallback<F> zendeskCallback) {
        this(zendeskCallback, DEFAULT_EXTRACTOR);
    }

    @Override
    public void onFailure(Call<E> call, Throwable t) {
        ZendeskCallback<F> callbackInstance = callback.get();

        if (callbackInstance != null) {
            callbackInstance.onError(RetrofitErrorResponse.throwable(t));
        }
    }

    @Override
    public void onResponse(Call<E> call, Response<E> response) {
        ZendeskCallback<F> callbackInstance = callback.get();

        if (callbackInstance != null) {
            // The 202 check runs before isSuccessful because 202 lies in the 2xx range that
            // Retrofit counts as success; in the other order a 202 would reach onSuccess.
            if (response.code() == 202) {
                callbackInstance.onError(new SecondFactorErrorResponse(response));
            } else if (!response.isSuccessful()) {
                callbackInstance.onError(RetrofitErrorResponse.response(response));
            } else {
                callbackInstance.onSuccess(extractor.extract(response.body()));
            }
        }
    }

    public interface RequestExtractor<E, F> {

        F extract(E response);
    }

    public static final class DefaultExtractor<E> implements RequestExtractor<E, E> {

        @Override
        public E extract(E e) {
            return e;
        }
    }
}
