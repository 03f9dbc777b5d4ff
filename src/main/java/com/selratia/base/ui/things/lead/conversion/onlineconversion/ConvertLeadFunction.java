/*
 * Builds the reactive chain for one online lead conversion from an optional remote id. Without an
 * id it yields Idle at once. With an id it posts the request and maps the response to its data,
 * under a 30-second timeout per attempt. It retries through the shared predicate, searches for the
 * created record and maps the result to Finished, while ConversionErrorMapper turns the timeout
 * errors into TimedOut.
 */
package com.selratia.base.ui.things.lead.conversion.onlineconversion;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import com.selratia.base.util.Optional;

import app.sync4.CrossProcessSyncStorage;

import io.reactivex.internal.operators.single.SingleFlatMap;

import io.reactivex.internal.operators.single.SingleOnErrorReturn;

import io.reactivex.Single;

import app.api.ApiEndpoints;

import functions.FunctionWrapper;

import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import seldevan.FunctionAdapter;

import lead.conversion.api.SeldeVanApiRequestData;

import lead.conversion.api.SeldeVanApiResponse;

import lead.conversion.api.SeldeVanFunctions;

import network.RequestClient;

import io.reactivex.Single;

import io.reactivex.internal.operators.flowable.FlowableSingleSingle;

import io.reactivex.internal.operators.flowable.FlowableRetryWhen;

public final class ConvertLeadFunction extends Lambda<Single<ConversionState>> implements Function1<Optional, Single<ConversionState>> {

    /** How long the conversion request may take before it counts as timed out. */
    public static final long CONVERSION_TIMEOUT_SECONDS = 30L;

    public final OnlineSeldeVanViewModel viewModel;

    public final OnlineConversionInput input;

    public ConvertLeadFunction(OnlineSeldeVanViewModel onlineSeldeVanViewModel, OnlineConversionInput onlineConversionInput) {
        super(1);
        this.viewModel = onlineSeldeVanViewModel;
        this.input = onlineConversionInput;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Single<ConversionState> invoke(Optional optionalRemoteId) {
        Intrinsics.checkNotNullParameter(optionalRemoteId, "optionalRemoteId");
        // This default result is kept only when the id is Absent.
        Single result = Single.just(ConversionState.Idle.instance);
        if (!(optionalRemoteId instanceof Optional.Absent)) {
            // Any Optional subtype other than Absent or Present fails here instead of silently
            // producing a state.
            if (!(optionalRemoteId instanceof Optional.Present)) {
                throw new NoWhenBranchMatchedException();
            }
            long remoteId = ((Number) ((Optional.Present) optionalRemoteId).value).longValue();
            OnlineSeldeVanViewModel onlineSeldeVanViewModel = this.viewModel;
            SeldeVanApiRequestData requestData = new SeldeVanApiRequestData(remoteId, input);
            CrossProcessSyncStorage conversionApi = onlineSeldeVanViewModel.conversionApi;
            // The storage object is used as a pair: its delegate supplies the domain for the
            // endpoint URL, and its database is the client that sends the request.
            String url = ApiEndpoints.leadConversions.buildUrl(((ApiEndpoints) conversionApi.delegate).getDomain());
            KClass responseClass = Reflection.getOrCreateKotlinClass(SeldeVanApiResponse.class);
            Single request = ((RequestClient) conversionApi.database).send(url, requestData, responseClass);
            FunctionWrapper toResponseData = new FunctionWrapper(SeldeVanFunctions.RESPONSE_DATA_MAPPER, 25);
            io.reactivex.internal.operators.single.SingleMap responseData = new io.reactivex.internal.operators.single.SingleMap<>(request, toResponseData);
            TimeUnit unit = TimeUnit.SECONDS;
            io.reactivex.Scheduler scheduler = onlineSeldeVanViewModel.schedulers.getPrimary();
            io.reactivex.internal.functions.ObjectHelper.requireNonNull(unit, "unit is null");
            // The timer runs on the view model's primary scheduler and fails the attempt with a
            // TimeoutException after 30 seconds. Because it sits upstream of the retry, it
            // restarts on each resubscription.
            Single timedResponseData = responseData.timeout(CONVERSION_TIMEOUT_SECONDS, unit, scheduler);
            FunctionWrapper retryHandler = new FunctionWrapper(SeldeVanFunctions.RETRYABLE_ERROR_PREDICATE, 29);
            io.reactivex.Flowable flowable = timedResponseData.toFlowable();
            // The retry works on a Flowable, so the Single is converted here and converted back
            // after the retry.
            FlowableRetryWhen retried = new FlowableRetryWhen<>(flowable, retryHandler);
            // With no default value, a retried flow that completes without an item ends in an
            // error instead of a value.
            FlowableSingleSingle retriedSingle = new FlowableSingleSingle<>(retried, null);
            ConversionResponseHandler responseHandler = new ConversionResponseHandler(onlineSeldeVanViewModel);
            FunctionAdapter searchFunction = new FunctionAdapter(0, responseHandler);
            // The search built by ConversionResponseHandler runs only after a response arrives, so
            // the created record's id is known before searching.
            SingleFlatMap searched = new SingleFlatMap<>(retriedSingle, searchFunction);
            FunctionAdapter finishedFunction = new FunctionAdapter(1, FinishedStateMapper.instance);
            io.reactivex.internal.operators.single.SingleMap finished = new io.reactivex.internal.operators.single.SingleMap<>(searched, finishedFunction);
            ConversionErrorMapper errorMapper = new ConversionErrorMapper(onlineSeldeVanViewModel);
            // Errors from every earlier step reach the mapper; timeouts become TimedOut and all
            // other errors still fail the Single.
            result = new SingleOnErrorReturn<>(finished, errorMapper, null);
        }
        return result;
    }
}
