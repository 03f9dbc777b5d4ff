/*
 * Drives the bookings list screen for one deal: start subscribes to the data source and to the
 * view's user events, and stop cancels all of those subscriptions together. One deduplicated
 * bookings stream feeds three subscriptions: one hides the loading indicator, one turns each
 * booking into formatted row text, and one formats the summary totals. Each of these reaches the
 * view on the Android main thread. User events from the view open a confirmation editor, update
 * the deal value, or navigate as the screen's action decides, and a separate permissions stream
 * toggles whether the view is editable. Every subscription goes into one CompositeSubscription, so
 * each start should be paired with a stop.
 */
package app.bookings.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import bookings.BookingData;
import bookings.BookingViewData;
import bookings.BookingsData;
import bookings.BookingsDataSource;
import bookings.BookingsListScreenParams;
import bookings.BookingsSummaryData;
import bookings.BookingsSummaryViewData;
import bookings.BookingsView;
import bookings.Controllable;
import bookings.DealActionPermissions;

import rx.Observable;
import rx.Subscription;

import com.selratia.base.permissions.inverse.InversePermissionSource;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.bookings.common.Money;
import com.selratia.base.ui.things.edit.model.FunctionAdapter;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import ma.ConsumptionFormatter;
import ma.MoneyFormatterHolder;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;

import kotlin.Unit;

import rx.internal.operators.OperatorDistinctUntilChanged;

import app.shared.LocalDates;
import app.shared.MoneyFormatter;
import app.shared.ResourcesMoneyFormatter;

import app.visits.geo.ActionAdapter;

public final class BookingsPresenter implements Controllable {
    /**
     * Supplies the date range, money, consumption and resources formatters that turn each booking
     * into row text; each is cast to its concrete type where it is used.
     */
    public final InversePermissionSource formatters;
    public final Navigator navigator;
    /**
     * Formats the summary totals shown for the whole list.
     */
    public final MoneyFormatterHolder priceFormatter;
    /**
     * Gives the deal id for every data source call and the action that decides what a booking tap
     * does.
     */
    public final BookingsListScreenParams request;
    public final BookingsDataSource repository;
    /**
     * Collects every subscription made by start so that stop can cancel them in one call.
     */
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Builds the confirmation title and message for setting the deal value from the bookings
     * total.
     */
    public final ConsumptionFormatter valueFormatter;
    public final BookingsView view;

    public BookingsPresenter(BookingsDataSource bookingsDataSource, BookingsView bookingsView, BookingsListScreenParams bookingsListScreenParams, InversePermissionSource inversePermissionSource, MoneyFormatterHolder moneyFormatterHolder, Navigator navigator, ConsumptionFormatter consumptionFormatter) {
        this.repository = bookingsDataSource;
        this.view = bookingsView;
        this.request = bookingsListScreenParams;
        this.formatters = inversePermissionSource;
        this.priceFormatter = moneyFormatterHolder;
        this.navigator = navigator;
        this.valueFormatter = consumptionFormatter;
    }

    /**
     * Subscribes with function1 as the onNext handler and an error handler built from this
     * presenter. The caller must add the returned subscription to subscriptions, or stop will not
     * cancel it.
     */
    public final <T> Subscription subscribe(Observable<T> observable, Function1<? super T, Unit> function1) {
        return observable.subscribe(new FunctionAdapter(6, function1), new ActionAdapter(17, this));
    }

    @Override // bookings.Controllable
    public final void start() {
        // A single bookings stream for the deal and screen action feeds the three subscriptions
        // below. distinctUntilChanged drops an emission equal to the previous one (by BookingsData
        // equality), so an unchanged reload does not render the list or summary again.
        Observable observableShare = ObservableExtensionsKt.shareLatest(this.repository.getBookingsData(this.request.dealId, this.request.action)).lift(OperatorDistinctUntilChanged.instance());
        rx.Scheduler scheduler = rx.android.schedulers.AndroidSchedulers.mainThread();
        // RxRingBuffer.SIZE is RxJava's default buffer size, so each observeOn call below acts
        // like its one-argument form.
        int bufferSize = rx.internal.util.RxRingBuffer.SIZE;
        // Hides the loading indicator on the main thread at every distinct emission, not just the
        // first load.
        RxUtils.addSubscription(this.subscriptions, subscribe(observableShare.observeOn(scheduler, bufferSize), new Function1() {
            @Override // Function1
            public final Object invoke(Object it) {
                BookingsPresenter.this.view.hideLoading();
                return Unit.INSTANCE;
            }
        }));
        // The mapping runs before observeOn, on whatever thread the stream emits on. Only the
        // finished list of row data is moved to the main thread.
        RxUtils.addSubscription(this.subscriptions, subscribe(observableShare.map(new ActionAdapter(11, new Function1() {
            @Override // Function1
            public final Object invoke(Object data) {
                Iterable iterable = ((BookingsData) data).bookings;
                // collectionSizeOrDefault returns the list's size when it is a Collection and 10
                // otherwise; it is used only as the initial capacity.
                ArrayList<BookingViewData> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (BookingData bookingData : (Iterable<BookingData>) iterable) {
                    InversePermissionSource inversePermissionSource = BookingsPresenter.this.formatters;
                    Intrinsics.checkNotNullParameter(bookingData, "booking");
                    DateTime dateTime = bookingData.startDate;
                    DateTimeZone zone = bookingData.timeZone;
                    // Start and end become calendar days in the booking's own time zone, the end
                    // with a daylight-saving adjustment. Each day is then turned back into
                    // midnight in the default zone, because Joda-Time treats a null zone as the
                    // default. As a result, the range text is built from whole days.
                    LocalDate localDate = LocalDates.toLocalDate(dateTime, zone);
                    DateTime startOfRange = localDate.toDateTimeAtStartOfDay(null);
                    LocalDate localDateWithDstFix = LocalDates.toLocalDateWithDstFix(bookingData.endDate, zone);
                    DateTime endOfRange = localDateWithDstFix.toDateTimeAtStartOfDay(null);
                    String dateRange = ((TimeRangeFormatter) inversePermissionSource.dateRangeFormatter).format(startOfRange, endOfRange);
                    MoneyFormatter moneyFormatter = (MoneyFormatter) inversePermissionSource.moneyFormatter;
                    Money money = bookingData.value;
                    String strFormatAmount = moneyFormatter.formatAmount(money);
                    Money money2 = bookingData.consumptionValue;
                    // Consumption text is made only when the booking has a consumption value, and
                    // it is formatted against the booking value; otherwise the row gets null.
                    String strFormatConsumption = money2 != null ? ((ConsumptionFormatter) inversePermissionSource.consumptionFormatter).formatConsumption(money2, money) : null;
                    ResourcesMoneyFormatter resourcesMoneyFormatter = (ResourcesMoneyFormatter) inversePermissionSource.resourcesMoneyFormatter;
                    int productsCount = bookingData.productsCount;
                    String string = null;
                    // Product label: 0 products gives null, exactly 1 gives the promoted product's
                    // name, and for example 3 gives the products_count plural filled with 3.
                    if (productsCount != 0) {
                        if (productsCount != 1) {
                            Object[] formatArgs = {Integer.valueOf(productsCount)};
                            Resources resources = resourcesMoneyFormatter.resources;
                            string = resources.getQuantityString(com.selratia.base.R.plurals.products_count, productsCount, formatArgs);
                        } else {
                            string = bookingData.promotedProductName;
                        }
                    }
                    arrayList.add(new BookingViewData(bookingData.id, dateRange, strFormatAmount, strFormatConsumption, string));
                }
                return arrayList;
            }
        })::map).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), bufferSize), new Function1() {
            @Override // Function1
            public final Object invoke(Object it) {
                List list = (List) it;
                BookingsView bookingsView = BookingsPresenter.this.view;
                Intrinsics.checkNotNull(list);
                bookingsView.showBookings(list);
                return Unit.INSTANCE;
            }
        }));
        // Takes the summary part of each BookingsData through the shared selector. A null summary
        // reaches showSummary as null.
        RxUtils.addSubscription(this.subscriptions, subscribe(observableShare.map(new ActionAdapter(12, BookingListSelector.INSTANCE)::map).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), bufferSize), new Function1() {
            @Override // Function1
            public final Object invoke(Object it) {
                BookingsSummaryData bookingsSummaryData = (BookingsSummaryData) it;
                BookingsSummaryViewData bookingsSummaryViewData;
                BookingsView bookingsView = BookingsPresenter.this.view;
                if (bookingsSummaryData != null) {
                    MoneyFormatter moneyFormatter = BookingsPresenter.this.priceFormatter.moneyFormatter;
                    String strFormatAmount = moneyFormatter.formatAmount(bookingsSummaryData.totalValue);
                    Money money = bookingsSummaryData.totalConsumption;
                    // Total consumption is formatted only when present. The raw summary data is
                    // kept in the view data so the summary handler below can read totalValue.
                    bookingsSummaryViewData = new BookingsSummaryViewData(strFormatAmount, money != null ? moneyFormatter.formatAmount(money) : null, bookingsSummaryData);
                } else {
                    bookingsSummaryViewData = null;
                }
                bookingsView.showSummary(bookingsSummaryViewData);
                return Unit.INSTANCE;
            }
        }));
        // When the user picks the summary, this opens the value editor prefilled with the raw
        // total value. The dialog gets a title and a message that shows the total with its
        // currency symbol. No observeOn is applied, so this runs on the thread the view emits on.
        RxUtils.addSubscription(this.subscriptions, this.view.observeSummary().subscribe(new ActionAdapter(13, new Function1() {
            @Override // Function1
            public final Object invoke(Object it) {
                Object[] formatArgs = new Object[1];
                BookingsSummaryViewData summary = (BookingsSummaryViewData) it;
                BookingsView bookingsView = BookingsPresenter.this.view;
                Money totalValue = summary.bookingsSummaryData.totalValue;
                ConsumptionFormatter consumptionFormatter = BookingsPresenter.this.valueFormatter;
                Resources resources = consumptionFormatter.resources;
                String title = resources.getString(com.selratia.base.R.string.set_planned_value_as_deal_value_confirmation_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                formatArgs[0] = consumptionFormatter.moneyFormatter.formatWithCurrencySymbol(summary.bookingsSummaryData.totalValue);
                String message = resources.getString(com.selratia.base.R.string.set_deal_value_to_bookings_value_confirmation_message, formatArgs);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                bookingsView.showValueEditor(totalValue, title, message);
                return Unit.INSTANCE;
            }
        })));
        // A value confirmed in the editor is written as the value of the screen's deal. A null
        // value throws from checkNotNull before the data source is called.
        RxUtils.addSubscription(this.subscriptions, this.view.observeTotalValue().subscribe(new ActionAdapter(14, new Function1() {
            @Override // Function1
            public final Object invoke(Object it) {
                Money money = (Money) it;
                BookingsDataSource bookingsDataSource = BookingsPresenter.this.repository;
                long dealId = BookingsPresenter.this.request.dealId;
                Intrinsics.checkNotNull(money);
                bookingsDataSource.updateDealValue(dealId, money);
                return Unit.INSTANCE;
            }
        })));
        // Booking taps branch on the ordinal of the screen action, so reordering that enum's
        // constants changes the behavior. Ordinal 0 opens the booking edit screen through an
        // ACTION_VIEW intent on the booking's edit URI. Ordinal 1 returns the booking id and its
        // date range text as an OK result and finishes the activity. Any other ordinal does
        // nothing.
        RxUtils.addSubscription(this.subscriptions, this.view.observeBookings().subscribe(new ActionAdapter(15, new Function1() {
            @Override // Function1
            public final Object invoke(Object it) {
                BookingViewData viewData = (BookingViewData) it;
                int action = BookingsPresenter.this.request.action.ordinal();
                Navigator navigator = BookingsPresenter.this.navigator;
                if (action != 0) {
                    if (action == 1) {
                        Intrinsics.checkNotNull(viewData);
                        Intent intentPutExtra = new Intent().putExtra("BOOKING_ID_EXTRA", viewData.id).putExtra("BOOKING_TITLE", viewData.dateRange);
                        Intrinsics.checkNotNullExpressionValue(intentPutExtra, "putExtra(...)");
                        Activity activity = navigator.activity;
                        activity.setResult(Activity.RESULT_OK, intentPutExtra);
                        activity.finish();
                    }
                } else {
                    long bookingId = viewData.id;
                    navigator.activity.startActivity(new Intent("android.intent.action.VIEW", ProviderContract.BookingEditUri.buildUri(bookingId)));
                }
                return Unit.INSTANCE;
            }
        })));
        rx.Scheduler mainScheduler = rx.android.schedulers.AndroidSchedulers.mainThread();
        // Edit permissions come from their own stream for the same deal, not from the bookings
        // stream; each emission sets whether the view is editable.
        Observable<DealActionPermissions> dealActionPermissions = this.repository.getDealActionPermissions(this.request.dealId);
        // Throws NullPointerException at once if the data source returned null.
        dealActionPermissions.getClass();
        RxUtils.addSubscription(this.subscriptions, dealActionPermissions.observeOn(mainScheduler, bufferSize).subscribe(new ActionAdapter(16, new Function1() {
            @Override // Function1
            public final Object invoke(Object it) {
                DealActionPermissions permissions = (DealActionPermissions) it;
                BookingsPresenter.this.view.setEditable(permissions.canEdit);
                return Unit.INSTANCE;
            }
        })));
    }

    @Override // bookings.Controllable
    public final void stop() {
        // clear unsubscribes every subscription but leaves the composite usable, so start may be
        // called again after stop. Calling start twice without stop would duplicate every
        // subscription.
        this.subscriptions.clear();
    }

    /**
     * Selector that returns the summary part of a BookingsData; start reuses its one shared
     * instance.
     */
    public static final class BookingListSelector extends Lambda implements Function1 {
        public static final BookingListSelector INSTANCE = new BookingListSelector(1);

        public BookingListSelector(int arity) {
            super(arity);
        }

        @Override // Function1
        public final Object invoke(Object it) {
            return ((BookingsData) it).bookingsSummaryData;
        }
    }
}
