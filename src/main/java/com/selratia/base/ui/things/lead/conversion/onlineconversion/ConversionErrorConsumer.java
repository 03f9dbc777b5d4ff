/*
 * Kotlin one-argument callback that reports a failure to the view model. Each throwable it
 * receives becomes a ConversionState.Failed pushed onto stateSubject, which replays the latest
 * state to its subscribers.
 */
package com.selratia.base.ui.things.lead.conversion.onlineconversion;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ConversionErrorConsumer extends Lambda<Unit> implements Function1<Throwable, Unit> {

    public final OnlineSeldeVanViewModel viewModel;

    public ConversionErrorConsumer(OnlineSeldeVanViewModel onlineSeldeVanViewModel) {
        super(1);
        this.viewModel = onlineSeldeVanViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Throwable input) {
        Throwable error = input;
        this.viewModel.stateSubject.onNext(new ConversionState.Failed(error));
        return Unit.INSTANCE;
    }
}
