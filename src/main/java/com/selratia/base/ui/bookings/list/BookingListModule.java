/*
 * Supplies the objects the booking list screen is built from. Most methods take a concrete loader
 * or implementation and return it unchanged as its interface type. A few build new objects:
 * loader-id holders, a LoaderObservable tied to the fragment's LoaderManager, and a money
 * formatter over Resources. provideScreenParams reads the fragment's intent action and data to
 * choose between picking and viewing bookings. The only state is the one fragment passed in, which
 * also serves as the Fragment, the BookingsView and the IntentFragment.
 */
package com.selratia.base.ui.bookings.list;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;

import bookings.BookingAction;
import bookings.BookingsDataSource;
import bookings.BookingsListScreenParams;
import bookings.BookingsView;
import bookings.Controllable;

import app.bookings3.BookingListSourceImpl;
import app.bookings3.BookingListSource;
import app.bookings3.BookingsDataSourceImpl;
import app.bookings3.DealLoader;
import app.bookings3.DealPermissionLoader;
import app.bookings3.DealPermissionSource;
import app.bookings3.DealSource;
import app.bookings3.PipelineCategoryLoader;
import app.bookings3.PipelineSource;
import app.bookings3.ProductListLoader;
import app.bookings3.ProductListSource;
import app.bookings3.ProductWithBookingLoader;
import app.bookings3.ProductWithBookingSource;

import ui.bookings.list.BookingListFragment;

import app.bookings.ui.BookingsPresenter;
import app.bookings.ui.LocalTimeRangeFormatter;
import app.bookings.ui.TimeRangeFormatter;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.util.LoaderObservable;

import kotlin.jvm.internal.Intrinsics;

import app.shared.AccountTimezoneLoaderIdProvider;
import app.shared.LocalDates;
import app.shared.DefaultTimeZoneProvider;
import app.shared.MoneyConfirmationLauncher;
import app.shared.MoneyFormatter;
import app.shared.OrdersAccountPreferencesLoaderIdProvider;
import app.shared.OrdersEnabledSource;
import app.shared.OrdersEnabledSourceImpl;
import app.shared.ProductsEnabledSource;
import app.shared.ProductsEnabledSourceImpl;
import app.shared.ResourcesMoneyFormatter;
import app.shared.TimeZoneProvider;

public final class BookingListModule {
    private final BookingListFragment fragment;

    /**
     * Holds the single fragment that every other method reads from; a null fragment fails here
     * through checkNotNullParameter rather than later inside a provider.
     */
    public BookingListModule(BookingListFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    /**
     * Hands out the shared LocalDates instance rather than creating one per call.
     */
    public final LocalDates provideBookingDisplayDateConverter() {
        return LocalDates.INSTANCE;
    }

    /**
     * Binds the BookingListSource interface to BookingListSourceImpl; the argument is returned as is, not
     * wrapped.
     */
    public final BookingListSource providesBookingFetcher(BookingListSourceImpl fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    /**
     * Only the null check runs; the caller gets the same DealLoader object, typed as DealSource.
     * The other single-argument provide methods below work the same way for their own types.
     */
    public final DealSource providesDealFetcher(DealLoader fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final TimeZoneProvider provideTimezoneFetcher(DefaultTimeZoneProvider fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    /**
     * Returns the same fragment object that provideView exposes as BookingsView, so both are one
     * instance.
     */
    public final Fragment provideFragment() {
        return fragment;
    }

    public final AccountTimezoneLoaderIdProvider providesAccountTimezoneLoaderIdProvider() {
        fragment.getClass();
        // A new holder is built on every call, always with the value 6; the orders-preferences and
        // confirmation-dialog providers below follow the same pattern with 3 and 0.
        return new AccountTimezoneLoaderIdProvider(6);
    }

    public final TimeRangeFormatter providesDateRangeFormatter(LocalTimeRangeFormatter formatter) {
        Intrinsics.checkNotNullParameter(formatter, "formatter");
        return formatter;
    }

    public final LoaderObservable provideLoaderObservables(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The LoaderManager is looked up inside the supplier each time LoaderObservable invokes
        // it, not once when this method runs, so it always comes from the fragment at that moment.
        return new LoaderObservable(context, () -> {
            LoaderManager loaderManager = fragment.getLoaderManager();
            Intrinsics.checkNotNullExpressionValue(loaderManager, "getLoaderManager(...)");
            return loaderManager;
        });
    }

    public final OrdersAccountPreferencesLoaderIdProvider provideOrdersAccountPreferencesLoaderId() {
        fragment.getClass();
        return new OrdersAccountPreferencesLoaderIdProvider(3);
    }

    public final BookingsDataSource provideModel(BookingsDataSourceImpl model) {
        Intrinsics.checkNotNullParameter(model, "model");
        return model;
    }

    public final OrdersEnabledSource providesOrdersAccountPreferencesFetcher(OrdersEnabledSourceImpl fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final DealPermissionSource providesPermissionsFetcher(DealPermissionLoader fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final BookingsView provideView() {
        return fragment;
    }

    public final Controllable providePresenter(BookingsPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        return presenter;
    }

    /**
     * Turns the fragment's intent into screen parameters: the deal id always comes from the intent
     * data, and the action picks the mode. For example, a VIEW intent gives ACTION_VIEW_BOOKINGS
     * with that deal id.
     */
    public final BookingsListScreenParams provideScreenParams() {
        IntentFragment intentFragment = fragment;
        long parseDealId = ProviderContract.BookingInsertUri.parseDealId(intentFragment.data);
        String action = intentFragment.action;
        if (action != null) {
            // Each hash case is confirmed with equals, so a different action whose hash happens to
            // match still falls through to the exception.
            switch (action.hashCode()) {
                case -1173350810:
                    if (action.equals("android.intent.action.PICK")) {
                        return new BookingsListScreenParams(parseDealId, BookingAction.ACTION_PICK_BOOKING);
                    }
                    break;
                case -1173171990:
                    if (action.equals("android.intent.action.VIEW")) {
                        return new BookingsListScreenParams(parseDealId, BookingAction.ACTION_VIEW_BOOKINGS);
                    }
                    break;
            }
        }
        // A null action, or any action other than PICK or VIEW, ends here; there is no default
        // mode.
        throw new UnsupportedOperationException();
    }

    public final ProductListSource providesOrdersFetcher(ProductListLoader fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final ProductWithBookingSource providesProductsFetcher(ProductWithBookingLoader fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final ProductsEnabledSource providesProductFeatureProvider(ProductsEnabledSourceImpl fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final PipelineSource providesStageCategoryProvider(PipelineCategoryLoader fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final MoneyConfirmationLauncher.ConfirmationDialogRequestId providesConfirmationDialogRequestId() {
        fragment.getClass();
        return new MoneyConfirmationLauncher.ConfirmationDialogRequestId(0);
    }

    /**
     * A new ResourcesMoneyFormatter is built on each call around the given Resources.
     */
    public final MoneyFormatter providesMoneyFormatter(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        return new ResourcesMoneyFormatter(resources);
    }
}
