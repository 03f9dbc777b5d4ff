/*
 * Supplies the objects the booking details screen is built from, all tied to one
 * BookingDetailsFragment. Most methods return their argument unchanged under an interface type,
 * and some return the fragment itself in another role. The rest build small value objects from the
 * fragment's data Uri, fixed constants or the Context. The module holds no state besides the
 * fragment, so providers can run in any order. provideModelParams and the LoaderObservable
 * supplier read the fragment at the moment they run.
 */
package com.selratia.base.ui.bookings.details;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.bookings.deals.AggregateProvider;
import app.bookings.deals.AggregateSource;
import app.bookings.deals.BookingRepository;
import app.bookings.deals.BookingSource;
import app.bookings.deals.BookingSourceImpl;
import app.bookings.deals.ContractListProvider;
import app.bookings.deals.ContractListSource;
import app.bookings.deals.DealQueryProvider;
import app.bookings.deals.DealSource;
import app.bookings.deals.OrderListProvider;
import app.bookings.deals.OrderListSource;
import app.bookings.deals.ProductListProvider;
import app.bookings.deals.ProductListSource;
import app.bookings.deals.WonChecker;
import app.bookings.deals.WonDealChecker;
import app.bookings.model.BookingDetailsModelParams;
import app.bookings.model.BookingDetailsView;
import app.bookings.model.ProductsView;
import app.bookings.model.Startable;
import app.bookings.ui.LocalTimeRangeFormatter;
import app.bookings.ui.TimeRangeFormatter;
import app.shared.AccountTimezoneLoaderIdProvider;
import app.shared.DefaultTimeZoneProvider;
import app.shared.LocalDates;
import app.shared.MoneyConfirmationLauncher;
import app.shared.MoneyFormatter;
import app.shared.OrdersAccountPreferencesLoaderIdProvider;
import app.shared.OrdersEnabledSource;
import app.shared.OrdersEnabledSourceImpl;
import app.shared.ProductPickerLauncher;
import app.shared.ProductsEnabledSource;
import app.shared.ProductsEnabledSourceImpl;
import app.shared.ResourcesMoneyFormatter;
import app.shared.TimeZoneProvider;
import app.bookings3.PipelineCategoryLoader;
import app.bookings3.PipelineSource;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.bookings.details.view.BookingDetailsFragment;
import com.selratia.base.util.LoaderObservable;

import kotlin.jvm.functions.Function0;
import androidx.loader.app.LoaderManager;
import ma.ProductsPresenter;

public final class BookingDetailsModule {
    /**
     * The one fragment that every fragment-based provider returns or reads; it is set once and
     * never replaced.
     */
    private final BookingDetailsFragment fragment;

    public BookingDetailsModule(BookingDetailsFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    public final LocalDates provideBookingDisplayDateConverter() {
        // Returns the shared LocalDates singleton rather than a new instance.
        return LocalDates.INSTANCE;
    }

    public final Fragment provideFragment() {
        return this.fragment;
    }

    /**
     * Passes the repository through unchanged, so anything asking for a BookingDetailsView gets
     * this BookingRepository.
     */
    public final BookingDetailsView provideModel(BookingRepository model) {
        Intrinsics.checkNotNullParameter(model, "model");
        return model;
    }

    public final BookingDetailsModelParams provideModelParams() {
        // The fragment's data Uri must already be set when this runs; a null Uri fails the check
        // before reaching getId.
        Uri mUri = this.fragment.data;
        Intrinsics.checkNotNullExpressionValue(mUri, "mUri");
        // ProviderContract.BookingEditUri.getId takes the booking id from the Uri, and each call
        // wraps it in fresh params.
        return new BookingDetailsModelParams(ProviderContract.BookingEditUri.getId(mUri));
    }

    public final OrdersAccountPreferencesLoaderIdProvider provideOrdersAccountPreferencesLoaderId() {
        this.fragment.getClass();
        // Builds a new provider with the constant 3 on each call; the value is fixed and not read
        // from the fragment.
        return new OrdersAccountPreferencesLoaderIdProvider(3);
    }

    /**
     * Like the other pass-through providers, the argument must be non-null and is returned as the
     * same instance.
     */
    public final AggregateSource providePermissionsFetcher(AggregateProvider fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final Startable providePresenter(ProductsPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        return presenter;
    }

    public final TimeZoneProvider provideTimezoneFetcher(DefaultTimeZoneProvider fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final ProductsView provideView() {
        // The fragment doubles as the ProductsView, so this method and provideFragment return the
        // same object.
        return this.fragment;
    }

    public final AccountTimezoneLoaderIdProvider providesAccountTimezoneLoaderIdProvider() {
        this.fragment.getClass();
        // Also a new object on each call, here with the constant 8.
        return new AccountTimezoneLoaderIdProvider(8);
    }

    public final BookingSource providesBookingFetcher(BookingSourceImpl fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final MoneyConfirmationLauncher.ConfirmationDialogRequestId providesConfirmationDialogRequestId() {
        this.fragment.getClass();
        // The request id is fixed at 2 and built anew on each call.
        return new MoneyConfirmationLauncher.ConfirmationDialogRequestId(2);
    }

    public final WonChecker providesConsumptionsPreferencesProvider(WonDealChecker fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final TimeRangeFormatter providesDateRangeFormatter(LocalTimeRangeFormatter formatter) {
        Intrinsics.checkNotNullParameter(formatter, "formatter");
        return formatter;
    }

    public final DealSource providesDealFetcher(DealQueryProvider fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final LoaderObservable providesLoaderObservables(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A zero-argument supplier for Function0; it closes over the module so it can reach the
        // fragment later.
        final class LoaderManagerSupplier extends Lambda implements Function0 {
            public LoaderManagerSupplier() {
                super(0);
            }

            public final Object invoke() {
                // The LoaderManager is looked up on every invoke rather than when this provider
                // runs, so the fragment is read only when LoaderObservable asks for it.
                LoaderManager loaderManager = BookingDetailsModule.this.fragment.getLoaderManager();
                Intrinsics.checkNotNullExpressionValue(loaderManager, "getLoaderManager(...)");
                return loaderManager;
            }
        }
        return new LoaderObservable(context, new LoaderManagerSupplier());
    }

    public final MoneyFormatter providesMoneyFormatter(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Creates a fresh formatter bound to the given Resources on every call.
        return new ResourcesMoneyFormatter(resources);
    }

    public final OrdersEnabledSource providesOrdersAccountPreferencesFetcher(OrdersEnabledSourceImpl fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    /**
     * Note the pairing: this method binds ProductListSource, while providesProductsFetcher below
     * binds OrderListSource.
     */
    public final ProductListSource providesOrdersFetcher(ProductListProvider fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final ProductPickerLauncher.ProductPickerRequestIds providesProductCreateRequestIds() {
        this.fragment.getClass();
        // Two fixed ids, 1 and 0, passed in that order to ProductPickerRequestIds.
        return new ProductPickerLauncher.ProductPickerRequestIds(1, 0);
    }

    public final ProductsEnabledSource providesProductFeatureProvider(ProductsEnabledSourceImpl fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final ContractListSource providesProductsConsumptionsFetcher(ContractListProvider fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final OrderListSource providesProductsFetcher(OrderListProvider fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final PipelineSource providesStageCategoryProvider(PipelineCategoryLoader fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }
}
