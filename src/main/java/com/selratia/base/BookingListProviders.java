/*
 * Supplies two booking-list dependencies on request: a LoaderObservable built from the application
 * component's context and a MoneyFormatter built from the activity module's Resources. No results
 * are cached here. Each call asks BookingListModule again and passes the result through
 * checkProvided.
 */
package com.selratia.base;

import android.content.Context;
import android.content.res.Resources;

import app.shared.MoneyFormatter;
import checks.Preconditions;
import com.selratia.base.ui.bookings.list.BookingListModule;
import com.selratia.base.util.LoaderObservable;

public final class BookingListProviders {
    public final ApplicationComponentImpl appComponent;
    public final ActivityComponentImpl activityComponent;
    public final BookingListModule bookingListModule;

    public BookingListProviders(ApplicationComponentImpl appComponent, ActivityComponentImpl activityComponent, BookingListModule bookingListModule) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.bookingListModule = bookingListModule;
    }

    /**
     * Takes its context from the application component, whereas moneyFormatter draws on the
     * activity component.
     */
    public final LoaderObservable loaderObservables() {
        Context context = appComponent.getContext();
        LoaderObservable loaderObservable = bookingListModule.provideLoaderObservables(context);
        Preconditions.checkProvided(loaderObservable);
        return loaderObservable;
    }

    /**
     * The Resources come from the activity module, so the formatter follows the activity's
     * resources. Both the Resources and the formatter are passed through checkProvided.
     */
    public final MoneyFormatter moneyFormatter() {
        Resources resources = activityComponent.activityModule.provideResources();
        Preconditions.checkProvided(resources);
        MoneyFormatter moneyFormatter = bookingListModule.providesMoneyFormatter(resources);
        Preconditions.checkProvided(moneyFormatter);
        return moneyFormatter;
    }
}
