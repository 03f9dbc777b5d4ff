/*
 * Supplies the objects a SalesAccountRevenueFragment depends on: a loader id provider, a loader
 * observable bound to the fragment, a money formatter built from resources and the orders-enabled
 * source. Every provider builds a new object on each call except the last, which hands back the
 * implementation it receives under its interface type.
 */
package com.selratia.base.ui.dashboard;

import android.content.Context;
import android.content.res.Resources;

import androidx.loader.app.LoaderManager;

import com.selratia.base.util.LoaderObservable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.reporting.periods.SalesAccountRevenueFragment;

import app.shared.MoneyFormatter;
import app.shared.OrdersAccountPreferencesLoaderIdProvider;
import app.shared.OrdersEnabledSource;
import app.shared.OrdersEnabledSourceImpl;
import app.shared.ResourcesMoneyFormatter;

public final class RevenueBoxModule {
    private final SalesAccountRevenueFragment fragment;

    public RevenueBoxModule(SalesAccountRevenueFragment salesAccountRevenueFragment) {
        Intrinsics.checkNotNullParameter(salesAccountRevenueFragment, "fragment");
        this.fragment = salesAccountRevenueFragment;
    }

    public final OrdersAccountPreferencesLoaderIdProvider provideOrdersAccountPreferencesLoaderId() {
        this.fragment.getClass();
        return new OrdersAccountPreferencesLoaderIdProvider(6);
    }

    /**
     * The LoaderManager is not captured here; the supplier asks the fragment for it each time it
     * is invoked, so LoaderObservable gets whatever manager the fragment has at that moment.
     */
    public final LoaderObservable providesLoaderObservables(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final class LoaderManagerSupplier extends Lambda implements Function0 {
            public LoaderManagerSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                LoaderManager loaderManager = RevenueBoxModule.this.fragment.getLoaderManager();
                Intrinsics.checkNotNullExpressionValue(loaderManager, "getLoaderManager(...)");
                return loaderManager;
            }
        }
        return new LoaderObservable(context, new LoaderManagerSupplier());
    }

    public final MoneyFormatter providesMoneyFormatter(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        return new ResourcesMoneyFormatter(resources);
    }

    /**
     * Returns its argument unchanged, exposing the implementation under the OrdersEnabledSource
     * interface.
     */
    public final OrdersEnabledSource providesOrdersAccountPreferencesFetcherImpl(OrdersEnabledSourceImpl ordersEnabledSourceImpl) {
        Intrinsics.checkNotNullParameter(ordersEnabledSourceImpl, "fetcher");
        return ordersEnabledSourceImpl;
    }
}
