/*
 * Recovery function for the conversion chain built in ConvertLeadFunction, where it is installed
 * as the onErrorReturn handler. It turns both timeout kinds into the single TimedOut state, first
 * recording one analytics event for that kind. Every other error propagates, so the Single still
 * fails.
 */
package com.selratia.base.ui.things.lead.conversion.onlineconversion;

import com.selratia.base.gathering.GatheringContext;

import app.seldevan.SeldeVanDependencies;

import app.items.NamedOption;

import java.util.concurrent.TimeoutException;

import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsEvent;

import io.reactivex.functions.Function;

public final class ConversionErrorMapper implements Function<Throwable, ConversionState> {

    public final OnlineSeldeVanViewModel viewModel;

    public ConversionErrorMapper(OnlineSeldeVanViewModel onlineSeldeVanViewModel) {
        this.viewModel = onlineSeldeVanViewModel;
    }

    @Override // io.reactivex.functions.Function
    public final ConversionState apply(Throwable input) {
        Throwable error = input;
        OnlineSeldeVanViewModel onlineSeldeVanViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(error, "it");
        boolean isTimeout = error instanceof TimeoutException;
        SeldeVanDependencies seldeVanDependencies = onlineSeldeVanViewModel.analytics;
        if (isTimeout) {
            // getClass() here only forces a NullPointerException if the dependencies object is
            // null, before its analytics field is used.
            seldeVanDependencies.getClass();
            seldeVanDependencies.analytics.track(new AnalyticsEvent.EventPayload(new NamedOption("SeldeVanTimeout", 1), GatheringContext.InteractionType.SYSTEM), null);
            return ConversionState.TimedOut.instance;
        }
        // ConversionResponseHandler raises this when the follow-up object search hits a socket
        // timeout. Anything else, such as the IllegalArgumentException for a response without ids,
        // is rethrown unchanged.
        if (!(error instanceof OnlineSeldeVanViewModel.ObjectSearchTimeoutException)) {
            throw rethrow(error);
        }
        seldeVanDependencies.getClass();
        seldeVanDependencies.analytics.track(new AnalyticsEvent.EventPayload(new NamedOption("SearchObjectCreatedInConversionTimeout", 1), GatheringContext.InteractionType.SYSTEM), null);
        return ConversionState.TimedOut.instance;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
