/*
 * Supplies the booking edit screen's dependencies. Most provide methods take a concrete
 * implementation and return it unchanged, typed as the interface the screen depends on. The
 * fragment is exposed both as a Fragment and as the BookingEditView. The screen's action comes
 * from the fragment's intent: EDIT means update and INSERT means add. The loader helper reads the
 * fragment's LoaderManager lazily through a callback.
 */
package com.selratia.base.ui.bookings.edit;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;

import app.bookings.BookingEditController;
import app.bookings.BookingEditStore;
import app.bookings.BookingEditView;
import app.bookings.ProductAction;
import app.bookings2.BookingEditPresenter;
import app.shared.AccountTimezoneLoaderIdProvider;
import app.shared.DefaultTimeZoneProvider;
import app.shared.MoneyFormatter;
import app.shared.ProductPickerLauncher;
import app.shared.ResourcesMoneyFormatter;
import app.shared.TimeZoneProvider;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.bookings.edit.model.BookingEditRepository;
import com.selratia.base.ui.bookings.edit.model.BookingInfoSource;
import com.selratia.base.ui.bookings.edit.model.BookingInfoWithZoneSource;
import com.selratia.base.ui.bookings.edit.model.BookingWriter;
import com.selratia.base.ui.bookings.edit.model.ContentProviderBookingWriter;
import com.selratia.base.ui.bookings.edit.model.DealSource;
import com.selratia.base.ui.bookings.edit.model.NewBookingInfoProvider;
import com.selratia.base.ui.bookings.edit.model.ProductSource;
import com.selratia.base.ui.bookings.edit.model.ProviderBookingInfoSource;
import com.selratia.base.ui.bookings.edit.model.ProviderDealSource;
import com.selratia.base.ui.bookings.edit.model.ProviderProductSource;
import com.selratia.base.ui.bookings.edit.presenter.BookingEditPresenterState;
import com.selratia.base.ui.bookings.edit.view.BookingEditFragment;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.util.LoaderObservable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BookingEditModule {
    private final BookingEditFragment fragment;
    /**
     * Unlike fragment, this is not null-checked, so providerPresenterState can return null.
     */
    private final BookingEditPresenterState presenterState;

    public BookingEditModule(BookingEditFragment fragment, BookingEditPresenterState presenterState) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
        this.presenterState = presenterState;
    }

    public final ProductAction provideBookingEditScreenAction() {
        // The fragment is used as an IntentFragment so its launch intent and data URI can be read.
        IntentFragment intentFragment = this.fragment;
        String action = intentFragment.intent.getAction();
        if (action != null) {
            // The hash code picks a candidate branch and equals confirms it. A different string
            // with a matching hash falls through to the exception.
            switch (action.hashCode()) {
                case -1173683121:
                    if (action.equals("android.intent.action.EDIT")) {
                        // EDIT builds an Update from the data URI parsed as a booking edit URI;
                        // INSERT builds an Add from it parsed as an insert URI.
                        return new ProductAction.Update(ProviderContract.BookingEditUri.parse(intentFragment.data));
                    }
                    break;
                case 1790957502:
                    if (action.equals("android.intent.action.INSERT")) {
                        return new ProductAction.Add(ProviderContract.BookingInsertUri.parse(intentFragment.data));
                    }
                    break;
            }
        }
        // A null action, or any action other than EDIT or INSERT, ends here, with the action
        // string (possibly null) as the message.
        throw new UnsupportedOperationException(intentFragment.intent.getAction());
    }

    /**
     * Returns its argument unchanged, only retyping it as the interface; the other provide methods
     * that take an implementation work the same way.
     */
    public final BookingInfoSource provideBookingFetcher(ProviderBookingInfoSource fetcherImpl) {
        Intrinsics.checkNotNullParameter(fetcherImpl, "fetcherImpl");
        return fetcherImpl;
    }

    public final BookingWriter provideBookingPersister(ContentProviderBookingWriter persisterImpl) {
        Intrinsics.checkNotNullParameter(persisterImpl, "persisterImpl");
        return persisterImpl;
    }

    public final ProductSource provideBookingProductsFetcher(ProviderProductSource fetcherImpl) {
        Intrinsics.checkNotNullParameter(fetcherImpl, "fetcherImpl");
        return fetcherImpl;
    }

    public final DealSource provideDealFetcher(ProviderDealSource fetcherImpl) {
        Intrinsics.checkNotNullParameter(fetcherImpl, "fetcherImpl");
        return fetcherImpl;
    }

    public final Fragment provideFragment() {
        return this.fragment;
    }

    public final LoaderObservable provideLoaderObservables(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A supplier is passed instead of the LoaderManager itself, so the manager is read from
        // the fragment each time LoaderObservable invokes it.
        return new LoaderObservable(context, new Function0<LoaderManager>() {
            @Override
            public final LoaderManager invoke() {
                LoaderManager loaderManager = BookingEditModule.this.fragment.getLoaderManager();
                Intrinsics.checkNotNullExpressionValue(loaderManager, "getLoaderManager(...)");
                return loaderManager;
            }
        });
    }

    public final BookingEditStore provideModel(BookingEditRepository modelImpl) {
        Intrinsics.checkNotNullParameter(modelImpl, "modelImpl");
        return modelImpl;
    }

    public final MoneyFormatter provideMoneyFormatter(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // A new formatter is built from the given resources on every call.
        return new ResourcesMoneyFormatter(resources);
    }

    public final BookingInfoWithZoneSource provideNewBookingInfoProvider(NewBookingInfoProvider providerImpl) {
        Intrinsics.checkNotNullParameter(providerImpl, "providerImpl");
        return providerImpl;
    }

    public final BookingEditController providePresenter(BookingEditPresenter presenterImpl) {
        Intrinsics.checkNotNullParameter(presenterImpl, "presenterImpl");
        return presenterImpl;
    }

    public final TimeZoneProvider provideTimezoneFetcher(DefaultTimeZoneProvider fetcherImpl) {
        Intrinsics.checkNotNullParameter(fetcherImpl, "fetcherImpl");
        return fetcherImpl;
    }

    public final BookingEditView provideView() {
        return this.fragment;
    }

    public final BookingEditPresenterState providerPresenterState() {
        return this.presenterState;
    }

    public final AccountTimezoneLoaderIdProvider providesAccountTimezoneLoaderIdProvider() {
        this.fragment.getClass();
        // Returns a new holder with the fixed id 3 on every call.
        return new AccountTimezoneLoaderIdProvider(3);
    }

    public final ProductPickerLauncher.ProductPickerRequestIds providesProductCreateRequestIds() {
        this.fragment.getClass();
        // Returns a new holder with the fixed ids 2 and 1 on every call.
        return new ProductPickerLauncher.ProductPickerRequestIds(2, 1);
    }
}
