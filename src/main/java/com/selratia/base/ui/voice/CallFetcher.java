/*
 * Builds a Single that loads one phone call from the API by URI. CallFetchOnSubscribe performs a
 * blocking GET, parses the JSON body and emits the object under "call", or emits
 * ApiResponseException for failed or empty responses. fetchCall wraps that lazy source: it
 * converts it to a Flowable, adds retryWhen with a CompanyRelations handler, narrows it back to a
 * Single and subscribes on the scheduler's secondary scheduler. Nothing runs until subscription,
 * and each retry repeats the request.
 */
package com.selratia.base.ui.voice;

import android.net.Uri;

import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.internal.operators.single.SingleCreate;
import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.api.model.PhoneCall;
import com.selratia.base.util.ApiResponseException;
import com.selratia.base.util.gson.ApiGsonProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import notification.CompanyRelations;
import api.ApiClient;
import app.reactive.DataSourceProvider;
import app.api.ApiEndpoints;
import io.reactivex.internal.operators.flowable.FlowableRetryWhen;
import io.reactivex.internal.operators.flowable.FlowableSingleSingle;

import java.io.IOException;

public final class CallFetcher {

    public final ApiEndpoints authStore;
    public final ApiClient apiClient;
    public final DataSourceProvider scheduler;

    public CallFetcher(ApiEndpoints authStore, ApiClient apiClient, DataSourceProvider scheduler) {
        super();
        this.authStore = authStore;
        this.apiClient = apiClient;
        this.scheduler = scheduler;
    }

    public final Single fetchCall(Uri uri) {
        CallFetcher.CallFetchOnSubscribe onSubscribe = new CallFetcher.CallFetchOnSubscribe(apiClient, uri);
        Single asyncValue = new SingleCreate<>(onSubscribe);
        CompanyRelations retryHandler = new CompanyRelations(18, scheduler);
        Flowable stream = asyncValue.toFlowable();
        // Each retry resubscribes to asyncValue, so the whole GET and parse in
        // CallFetchOnSubscribe run again.
        FlowableRetryWhen retryingStream = new FlowableRetryWhen<>(stream, retryHandler);
        // With a null default, FlowableSingleSingle signals an error if the stream completes
        // empty. subscribeOn moves the subscription, and with it the blocking GET, onto the
        // secondary scheduler.
        return new FlowableSingleSingle<>(retryingStream, null).subscribeOn(scheduler.getSecondary());
    }

    /**
     * Runs one GET per subscription and turns its outcome into a single success or error signal.
     */
    public static final class CallFetchOnSubscribe implements SingleOnSubscribe<PhoneCall> {

        public final ApiClient apiClient;

        public final Uri uri;

        public CallFetchOnSubscribe(ApiClient apiClient, Uri uri) {
            super();
            this.apiClient = apiClient;
            this.uri = uri;
        }

        @Override
        public final void subscribe(SingleEmitter<PhoneCall> emitter) throws NullAuthTokenException, IOException {
            String uriString = uri.toString();
            ApiClient.ApiResponse response = apiClient.get(uriString);
            if (response.isSuccessful()) {
                String body = response.body();
                JsonElement jsonElement;

                // A successful response with a null body is reported the same way as an HTTP
                // failure, using the response code and message.
                if (body == null) {
                    jsonElement = null;
                } else {
                    jsonElement = JsonParser.parseString(body);
                }
                if (jsonElement != null) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    // Only the "call" member is deserialized. A non-object body makes
                    // getAsJsonObject throw. A missing "call" gives null from Gson, and RxJava
                    // rejects a null onSuccess value as an error.
                    PhoneCall phoneCall = ApiGsonProvider.gson.fromJson(jsonObject.get("call"), PhoneCall.class);
                    emitter.onSuccess(phoneCall);
                } else {
                    emitter.onError(new ApiResponseException(response.code(), response.message()));
                }
            } else {
                emitter.onError(new ApiResponseException(response.code(), response.message()));
            }
        }
    }
}
