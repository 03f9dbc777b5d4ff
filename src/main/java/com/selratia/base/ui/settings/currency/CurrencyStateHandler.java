package com.selratia.base.ui.settings.currency;

import app.currency2.CurrencyStateChange;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The reducer the view model scans its requests with: each request becomes the latest view action,
 * paired with the current state.
 */
public final class CurrencyStateHandler extends Lambda implements Function2, CurrencyStateReducer {
    public final CurrencyChangeViewModel viewModel;

    public CurrencyStateHandler(CurrencyChangeViewModel viewModel) {
        super(2);
        this.viewModel = viewModel;
    }

    @Override
    public final CurrencyStateChange reduce(CurrencyStateChange change, Object action) {
        Intrinsics.checkNotNullParameter(change, "change");
        Intrinsics.checkNotNullParameter(action, "action");
        // ChangeCurrency, the only request the screen has, acts on the state as it is.
        return new CurrencyStateChange((CurrencyChangeRequest) action, change.state);
    }

    @Override
    public final Object invoke(Object change, Object action) {
        return reduce((CurrencyStateChange) change, action);
    }
}
