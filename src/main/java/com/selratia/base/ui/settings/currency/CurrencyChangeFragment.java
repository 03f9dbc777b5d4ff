/*
 * Hosts the currency change screen and holds its injected dialog helper, schedulers and views. The
 * view model is created lazily through a ViewModelProvider scoped to this fragment, so rebuilding
 * the fragment after a configuration change gets back the same instance.
 */
package com.selratia.base.ui.settings.currency;

import androidx.lifecycle.ViewModelProvider;

import app.currency2.HiltCurrencyFragment;
import app.reactive.DataSourceProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The screen that changes the account's primary currency.
 */
public final class CurrencyChangeFragment extends HiltCurrencyFragment {
    public CurrencyDialogs currencyDialogs;
    public DataSourceProvider schedulers;
    /**
     * Built on first use from the fragment's default (Hilt) factory.
     */
    public final Lazy viewModel = LazyKt.lazy(new ViewModelProducer());
    public CurrencyChangeViews views;

    public final CurrencyChangeViews getViews() {
        return this.views;
    }

    final class ViewModelProducer extends Lambda implements Function0 {
        ViewModelProducer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Runs on the first read of viewModel, and later reads return the cached result; it
            // must not run before the fragment is attached, because its view model store is not
            // available then.
            return new ViewModelProvider(CurrencyChangeFragment.this).get(CurrencyChangeViewModel.class);
        }
    }
}
