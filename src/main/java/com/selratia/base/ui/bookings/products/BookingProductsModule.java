/*
 * Supplies the products screen's dependencies, all tied to one BookingProductsListFragment. The
 * booking info is read from the fragment's arguments. The loader observable reaches the fragment's
 * LoaderManager through a supplier. The fragment itself is returned as the view. The model,
 * presenter and navigator provider methods return their argument typed as its interface, so
 * consumers depend only on ContactSource, Startable and EditNavigator.
 */
package com.selratia.base.ui.bookings.products;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.selratia.base.util.LoaderObservable;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.shared.MoneyFormatter;
import app.shared.ResourcesMoneyFormatter;

import androidx.loader.app.LoaderManager;

import ui.navigation.ActivityEditNavigator;
import ui.navigation.ContactSource;
import ui.navigation.EditNavigator;
import ui.navigation.Startable;

public final class BookingProductsModule {
    private final BookingProductsListFragment fragment;

    public BookingProductsModule(BookingProductsListFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    /**
     * Fails with a null check error if the fragment has no arguments or no parcelable under the
     * booking products info key, so the fragment must be created with that argument set.
     */
    public final BookingProductsListFragment.BookingProductsInfo provideBookingProductsInfo() {
        Bundle arguments = this.fragment.getArguments();
        BookingProductsListFragment.BookingProductsInfo parcelable = arguments != null ? (BookingProductsListFragment.BookingProductsInfo) arguments.getParcelable("booking_products_info_extra") : null;
        Intrinsics.checkNotNull(parcelable);
        return parcelable;
    }

    public final EditNavigator provideActivityController(ActivityEditNavigator controller) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        return controller;
    }

    public final LoaderObservable provideLoaderObservables(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The LoaderManager is fetched from the fragment on each invoke, not once when the module
        // is built, so a LoaderObservable made early still reaches the fragment's manager once it
        // exists.
        final class LoaderManagerSupplier extends Lambda implements Function0 {
            public LoaderManagerSupplier() {
                super(0);
            }

            @Override // Function0
            public final Object invoke() {
                LoaderManager loaderManager = BookingProductsModule.this.fragment.getLoaderManager();
                Intrinsics.checkNotNullExpressionValue(loaderManager, "getLoaderManager(...)");
                return loaderManager;
            }
        }
        return new LoaderObservable(context, new LoaderManagerSupplier());
    }

    public final ContactSource provideModel(BookingProductsModel bookingProductsModel) {
        Intrinsics.checkNotNullParameter(bookingProductsModel, "bookingProductsModel");
        return bookingProductsModel;
    }

    public final Startable providePresenter(BookingProductsPresenter bookingProductsPresenter) {
        Intrinsics.checkNotNullParameter(bookingProductsPresenter, "bookingProductsPresenter");
        return bookingProductsPresenter;
    }

    /**
     * Money formatting uses the supplied Resources, the same formatter the presenter uses for
     * prices.
     */
    public final MoneyFormatter providesMoneyFormatter(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        return new ResourcesMoneyFormatter(resources);
    }

    /**
     * The fragment itself is the view the presenter drives.
     */
    public final BookingProductsView provideView() {
        return this.fragment;
    }
}
