/*
 * Supplies the Dagger bindings for the deal-details info part, built around one
 * DealDetailsFragment held from construction. Most provider methods just expose an injected
 * implementation under its interface type, such as TotalOrderedValuePresenter as Lifecycle or
 * DealRepositoryImpl as DealRepository. The others build values from the held fragment: the screen
 * host, the view callback, the deal id parsed from its URI, fixed loader ids, and a
 * LoaderObservable that reads the fragment's loader manager. Because of that, a separate module
 * instance is needed for each fragment instance.
 */
package com.selratia.base.ui.deals.orders.dagger;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.content.res.Resources;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.details.fragments.DealDetailsFragment;
import com.selratia.base.util.FragmentContextHost;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.ScreenHost;

import dagger.Module;
import dagger.Provides;

import app.deals3.DealLoaderId;
import app.deals3.DealRepository;
import app.deals3.DealRepositoryImpl;
import app.deals3.TotalOrdersLoaderId;
import app.deals3.TotalOrdersRepository;
import app.deals3.TotalOrdersSource;

import deals.DealDetailsModelParams;
import deals.Lifecycle;
import deals.TextCallback;

import kotlin.jvm.internal.Intrinsics;

import app.fields.ValidationRulesConfigurationLogger;
import app.fields.InteractionsErrorLogger;

import app.ordervalue.TotalOrderedValuePresenter;

import app.bookings3.PipelineCategoryLoader;
import app.bookings3.PipelineSource;

import app.shared.MoneyFormatter;
import app.shared.OrdersAccountPreferencesLoaderIdProvider;
import app.shared.OrdersEnabledSource;
import app.shared.OrdersEnabledSourceImpl;
import app.shared.ResourcesMoneyFormatter;

@Module
public final class DealInfoPartModule {
    private final DealDetailsFragment fragment;

    /**
     * Rejects a null fragment at once, so the fragment-based providers below never see null.
     */
    public DealInfoPartModule(DealDetailsFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    @Provides
    public final ScreenHost provideContextHost() {
        return new FragmentContextHost(fragment);
    }

    @Provides
    public final Lifecycle provideController(TotalOrderedValuePresenter controller) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        return controller;
    }

    @Provides
    public final DealDetailsModelParams provideDealDetailsModelParams() {
        // The deal id comes from parsing the fragment's dealUri with BookingInsertUri.parseId, so
        // dealUri must already be set when Dagger resolves this binding.
        return new DealDetailsModelParams(ProviderContract.BookingInsertUri.parseId(this.fragment.dealUri));
    }

    @Provides
    public final DealRepository provideDealFetcher(DealRepositoryImpl fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    @Provides
    public final LoaderObservableFactory provideLoaderObservablesFactory(FragmentLoaderObservableFactory impl) {
        Intrinsics.checkNotNullParameter(impl, "impl");
        return impl;
    }

    @Provides
    public final OrdersEnabledSource provideOrdersAccountPreferencesFetcher(OrdersEnabledSourceImpl fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    @Provides
    public final OrdersAccountPreferencesLoaderIdProvider provideOrdersAccountPreferencesLoaderIdProvider() {
        // The getClass call only dereferences the fragment, throwing if it is null; the loader id
        // itself is a fixed value.
        this.fragment.getClass();
        return new OrdersAccountPreferencesLoaderIdProvider(6);
    }

    @Provides
    public final PipelineSource provideStageCategoryProvider(PipelineCategoryLoader provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    @Provides
    public final TotalOrdersSource provideTotalOrdersValueFetcher(TotalOrdersRepository fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    @Provides
    public final TextCallback provideView() {
        // The fragment itself implements TextCallback and serves as the view for the presenter
        // side.
        return this.fragment;
    }

    @Provides
    public final DealLoaderId providesDealLoaderId() {
        // As above, the getClass call is a null check on the fragment; the returned DealLoaderId
        // always carries 0.
        this.fragment.getClass();
        return new DealLoaderId(0);
    }

    @Provides
    public final LoaderObservable providesLoaderObservables(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Defers reading the loader manager until invoke is called, so LoaderObservable gets the
        // fragment's manager at use time rather than when the binding is created.
        final class LoaderManagerProvider extends Lambda implements Function0 {
            public LoaderManagerProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                androidx.loader.app.LoaderManager loaderManager = DealInfoPartModule.this.fragment.getLoaderManager();
                // Throws at once if getLoaderManager returns null instead of passing null into the
                // loader code.
                Intrinsics.checkNotNullExpressionValue(loaderManager, "getLoaderManager(...)");
                return loaderManager;
            }
        }
        return new LoaderObservable(context, new LoaderManagerProvider());
    }

    @Provides
    public final MoneyFormatter providesMoneyFormatter(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Money values are formatted with the injected Resources, so the formatter follows the
        // fragment's resource configuration.
        return new ResourcesMoneyFormatter(resources);
    }

    @Provides
    public final TotalOrdersLoaderId providesTotalOrdersLoaderId() {
        this.fragment.getClass();
        // The getClass call is again only a null check on the fragment; the TotalOrdersLoaderId
        // always carries 0.
        return new TotalOrdersLoaderId(0);
    }

    @Provides
    public final ValidationRulesConfigurationLogger providesValidationRulesConfigurationLogger(InteractionsErrorLogger logger) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        return logger;
    }
}
