/*
 * Drives a booking edit screen with RxJava 1: start() picks a load stream from the mode, keeps the
 * edited booking and its product list in two BehaviorSubjects, and wires each view event stream to
 * a handler that rewrites those subjects, opens a picker or saves. The subscriptions made in
 * start() are observed on the Android main thread and collected in one CompositeSubscription,
 * which stop() clears. View events are dropped until both subjects hold a value, taken either from
 * a BookingEditPresenterState passed to the constructor or from the first loaded BookingEditData.
 * The date labels, the product total and the shown product list are all derived from the two
 * subjects. Saving checks the dates, stores through BookingEditStore and finishes the activity
 * with the booking's URI as its result.
 */
package app.bookings2;

import android.app.Activity;
import android.content.Intent;

import app.bookings.BookingEditController;
import app.bookings.BookingEditData;
import app.bookings.BookingEditStore;
import app.bookings.BookingEditView;
import app.bookings.BookingInfo;
import app.bookings.ProductAction;
import app.bookings.ProductInfo;
import app.bookings.ProductStatus;
import app.bookings.ProductViewInfo;
import android.text.TextUtils;
import hashing.HashCodes;
import app.dashboard.PipelineFunction;
import app.filters4.DispatchingCallback;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;
import app.shared.ClearUnassignedProductAction;
import app.shared.LocalDates;
import app.shared.MoneyFormatter;
import app.shared.ProductPickerLauncher;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.bookings.common.Money;
import com.selratia.base.ui.bookings.edit.presenter.BookingEditPresenterState;
import com.selratia.base.ui.products.CreatedProductInfo;
import com.selratia.base.ui.products.ProductPickerFragment;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.ui.things.edit.model.FunctionAdapter;
import com.selratia.base.util.CurrencyCode;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.DecimalInputHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.operators.OperatorDistinctUntilChanged;
import rx.internal.util.RxRingBuffer;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the editable data in bookingSubject and productsSubject, which outlive stop(), so a later
 * start() resumes from the current edits; the inner handler classes read and write these outer
 * fields directly.
 */
public final class BookingEditPresenter implements BookingEditController {
    public final ActivityDateNavigator navigationHelper;
    /**
     * Latest edited booking; empty until publishBooking or a restored state fills it, then
     * rewritten by updateBooking for each amount edit. Its latest value is what SaveBooking
     * stores.
     */
    public final BehaviorSubject<BookingInfo> bookingSubject;
    public final MoneyFormatter moneyFormatter;
    public final CompositeSubscription subscriptions;
    public final BookingEditStore useCase;
    /**
     * Kept from the constructor but not read by ParseAmount, which parses the text itself.
     */
    public final DecimalInputHelper.DecimalState priceFormatter;
    public final DecimalInputHelper.DecimalFormatter amountFormatter;
    /**
     * Snapshot given at construction, possibly null; start() reads it only while bookingSubject
     * has no value yet.
     */
    public final BookingEditPresenterState state;
    /**
     * Either ProductAction.Update or ProductAction.Add; any other subtype makes start() and
     * SaveBooking throw NoWhenBranchMatchedException.
     */
    public final ProductAction mode;
    /**
     * Full product list, including stored entries marked ProductStatus.Removed; the view gets a
     * copy without those, while save receives the whole list.
     */
    public final BehaviorSubject<List<ProductInfo>> productsSubject;
    public final DatePickerLauncher datePicker;
    public final BookingDateFormatter dateMapper;
    public final BookingEditView view;
    /**
     * True while the edited booking differs from the booking in the latest loaded data, as
     * computed by BookingChangedFilter and set by ApplyBusy.
     */
    public boolean busy;

    public BookingEditPresenter(BookingEditStore aUseCase,
                                BookingEditView aView,
                                ProductAction aMode,
                                DecimalInputHelper.DecimalState aPriceFormatter,
                                DecimalInputHelper.DecimalFormatter anAmountFormatter,
                                MoneyFormatter aMoneyFormatter,
                                BookingDateFormatter aDateFormatter,
                                DatePickerLauncher aDatePicker,
                                ActivityDateNavigator anavigationHelper,
                                BookingEditPresenterState state) {
        this.navigationHelper = anavigationHelper;
        subscriptions = new CompositeSubscription();
        bookingSubject = BehaviorSubject.create();
        productsSubject = BehaviorSubject.create();
        this.useCase = aUseCase;
        this.view = aView;
        this.mode = aMode;
        this.priceFormatter = aPriceFormatter;
        this.amountFormatter = anAmountFormatter;
        this.moneyFormatter = aMoneyFormatter;
        this.dateMapper = aDateFormatter;
        this.datePicker = aDatePicker;
        this.state = state;
    }

    @Override
    public final boolean isRunning() {
        return busy;
    }

    @Override
    public final BookingEditPresenterState getState() {
        // Returns null until both subjects hold a value, for example when called before the first
        // load has been published.
        final BookingInfo booking = bookingSubject.getValue();
        if (booking == null) {
            return null;
        }

        final List<ProductInfo> products = productsSubject.getValue();
        if (products == null) {
            return null;
        }

        // The returned snapshot can be passed back as the constructor's state so start() fills the
        // subjects from it instead of taking the first load.
        return new BookingEditPresenterState(booking, products);
    }

    @Override
    public final void start() {
        // Update mode observes the stored booking with observeEdit, Add mode uses loadEdit; both
        // are keyed by the mode's localId.
        Observable<BookingEditData> load;
        if (this.mode instanceof ProductAction.Update) {
            long j = ((ProductAction.Update) this.mode).localId;
            load = this.useCase.observeEdit(j);
        } else {
            if (!(this.mode instanceof ProductAction.Add)) {
                throw new NoWhenBranchMatchedException();
            }

            long j2 = ((ProductAction.Add) this.mode).localId;
            load = this.useCase.loadEdit(j2);
        }

        // Every stream below that needs stored data (timezone, deal, currency, original booking)
        // reads it from load2, combining it with the edited booking where both are needed.
        Observable load2 = ObservableExtensionsKt.shareLatest(load);
        Observable booking = ObservableExtensionsKt.shareLatest(bookingSubject);
        Observable products = ObservableExtensionsKt.shareLatest(productsSubject);
        // Emits once both the booking and its products are known
        Observable dataReady = ObservableExtensionsKt.shareLatest(Observable.zip(bookingSubject, productsSubject, new DispatchingCallback(9, DiscardBookingValue.INSTANCE)));
        // The subjects are filled only when empty, so a start() after stop() keeps the current
        // edits instead of reapplying the saved state or the first load.
        boolean hasBooking = bookingSubject.hasValue();
        if (!hasBooking) {
            BookingEditPresenterState bookingEditPresenterState = this.state;
            if (bookingEditPresenterState != null) {
                BookingInfo booking2 = bookingEditPresenterState.getBooking();
                List products2 = bookingEditPresenterState.getProducts();
                BehaviorSubject<BookingInfo> rangeValueSubject = this.bookingSubject;
                rangeValueSubject.onNext(booking2);
                this.productsSubject.onNext(products2);
                // Same three steps as publishBooking: booking first, then products, then the
                // amount text.
                this.view.showCurrency(this.amountFormatter.format(booking2.value.get()));
            } else {
                // take(1) copies only the first loaded value into the subjects; later values in
                // Update mode go through ApplyBookingWithProducts instead.
                RxUtils.addSubscription(this.subscriptions, subscribeTo(load2.take(1).observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE), new ApplyLoadedBooking()));
            }
        }
        // In Update mode each distinct (booking, products) pair from the store reaches
        // ApplyBookingWithProducts, which either replaces the edits or, while busy, passes the new
        // data to a save listener.
        if (this.mode instanceof ProductAction.Update) {
            RxUtils.addSubscription(this.subscriptions, subscribeTo(load2.map(new DispatchingCallback(11, BookingAmountAndCurrency.INSTANCE)).lift(OperatorDistinctUntilChanged.instance()).share().observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE), new ApplyBookingWithProducts()));
        }
        // The deal's currency code, deduplicated so the view is told again only when it changes.
        RxUtils.addSubscription(this.subscriptions, subscribeTo(load2.map(new DispatchingCallback(18, ExtractCurrencyCode.INSTANCE)).lift(OperatorDistinctUntilChanged.instance()).observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE), new ApplyCurrencyCode()));
        CompositeSubscription subscriptions = this.subscriptions;
        // Recomputes start, end and timezone on every booking edit or new load;
        // distinctUntilChanged relies on BookingTimeData.equals, so an amount edit that re-emits
        // the booking with the same times is dropped and the date labels are not redrawn.
        Observable bookingTimes = Observable.combineLatest(booking, load2, new DispatchingCallback(19, BookingTimeDataCombiner.INSTANCE));
        RxUtils.addSubscription(subscriptions, subscribeTo(bookingTimes.lift(OperatorDistinctUntilChanged.instance()).observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE), new ApplyBookingTimes()));
        // Emits on every booking edit or new load, so busy follows the edits: changing the amount
        // sets it true, and a load whose booking equals the edits sets it false.
        RxUtils.addSubscription(this.subscriptions, subscribeTo(Observable.combineLatest(booking, load2, new DispatchingCallback(21, BookingChangedFilter.INSTANCE)).observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE), new ApplyBusy()));
        CompositeSubscription subscriptions2 = this.subscriptions;
        // A start date click reads the latest edited start time and the loaded timezone; clicks
        // before dataReady emits are skipped, and withLatestFrom drops any click before both
        // booking and load2 have a value.
        Observable startDateClicks = this.view.startDateClicks().skipUntil(dataReady);
        RxUtils.addSubscription(subscriptions2, subscribeTo(startDateClicks.withLatestFrom(booking, load2, new DispatchingCallback(22, StartDateWithZoneCombiner.INSTANCE)).observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE), new ApplyStartDate()));
        RxUtils.addSubscription(this.subscriptions, subscribeTo(this.view.endDateClicks().skipUntil(dataReady).withLatestFrom(booking, load2, new DispatchingCallback(23, EndDateWithZoneCombiner.INSTANCE)).observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE), new ApplyEndDate()));
        CompositeSubscription subscriptions3 = this.subscriptions;
        // Each text change is parsed into a BigDecimal with two decimals before it is written into
        // the booking.
        Observable amounts = this.view.amountChanges().skipUntil(dataReady).map(new DispatchingCallback(24, (Function1) new ParseAmount())).observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE);
        ApplyAmountChange applyAmountChange = new ApplyAmountChange();
        RxUtils.addSubscription(subscriptions3, amounts.subscribe(new DispatchingCallback(25, (Function1) applyAmountChange)::callAction));
        // Sum of the selling prices of products not marked Removed; for prices 10.00, 5.50 and a
        // Removed 3.00 the sum is 15.50, and a product list change that keeps the sum the same
        // emits nothing.
        Observable amount = ObservableExtensionsKt.shareLatest(products.map(new DispatchingCallback(26, TotalAmountSum.INSTANCE)).lift(OperatorDistinctUntilChanged.instance()));
        // The sum becomes Money in the deal's currency, recomputed when either the sum or the
        // loaded data changes.
        Observable money = Observable.combineLatest(amount, load2, new DispatchingCallback(20, MoneyFromAmount.INSTANCE));
        CompositeSubscription subscriptions4 = this.subscriptions;
        Observable formattedTotals = money.map(new DispatchingCallback(28, (Function1) new FormatAmount())).observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE);
        ApplyDealName applyDealName = new ApplyDealName();
        // The formatted total with its currency symbol is shown through showDealName.
        RxUtils.addSubscription(subscriptions4, subscribeTo(formattedTotals, (Function1) applyDealName));
        CompositeSubscription subscriptions5 = this.subscriptions;
        // A click on the total takes the latest product sum, not the click value, and ApplyAmount
        // writes it into the booking.
        Observable totalAmountClicks = this.view.totalAmountClicks().skipUntil(dataReady).withLatestFrom(amount, new DispatchingCallback(29, AmountSelector.INSTANCE)).observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE);
        ApplyAmount applyAmount = new ApplyAmount();
        RxUtils.addSubscription(subscriptions5, totalAmountClicks.subscribe(new ActionWrapper(0, applyAmount)));
        // Only products not marked Removed are shown, and an unchanged filtered list is not sent
        // again.
        Observable activeProducts = products.map(new FunctionWrapper(1, ActiveProductsFilter.INSTANCE)).lift(OperatorDistinctUntilChanged.instance()).observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE);
        ShowProducts showProducts = new ShowProducts();
        RxUtils.addSubscription(this.subscriptions, activeProducts.subscribe(new ActionWrapper(2, showProducts)));
        // An add click opens the product picker for the loaded deal's localId; the picked or
        // created product comes back through the launcher's subjects read below.
        RxUtils.addSubscription(this.subscriptions, subscribeTo(this.view.addProductClicks().skipUntil(dataReady).withLatestFrom(load2, new FunctionWrapper(3, ExtractDealId.INSTANCE)).observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE), new OpenProductPicker()));
        // A remove click is turned from the shown ProductViewInfo into its ProductInfo and paired
        // with the current full list, including Removed entries.
        Observable products3 = this.view.removeProductClicks().skipUntil(dataReady).map(new FunctionWrapper(4, ExtractProductFromItem.INSTANCE)).withLatestFrom(products, new FunctionWrapper(5, PairWithProductList.INSTANCE)).observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE);
        ApplyProductUpdate applyProductUpdate = new ApplyProductUpdate();
        RxUtils.addSubscription(this.subscriptions, products3.subscribe(new DispatchingCallback(10, (Function1) applyProductUpdate)::callAction));
        // The picker results are read from two BehaviorSubjects on the navigation helper's
        // launcher, one for an existing product and one for a newly created one.
        ProductPickerLauncher productPickerLauncher = this.navigationHelper.presenter;
        BehaviorSubject<ProductPickerFragment.UnassignedProductInfo> rangeValueSubject2 = productPickerLauncher.unassignedProductSubject;
        // filterNonNull drops empty values of the subject, so only actual picks go on.
        Observable selectedProductSource = ObservableExtensionsKt.filterNonNull(rangeValueSubject2);
        ClearUnassignedProductAction clearUnassignedProductAction = new ClearUnassignedProductAction(productPickerLauncher);

        // A picked existing product becomes an Assigned ProductInfo, is paired with the current
        // list, and is dropped when the list's contains check finds it already there, so picking
        // the same product twice does not add it twice.
        Observable selectedProduct = ObservableExtensionsKt.zipLatest(
                selectedProductSource
                        .doOnNext(new PipelineFunction(22, clearUnassignedProductAction)::callAction)
                        .map(new DispatchingCallback(12, UnassignedProductMapper.INSTANCE)),

                productsSubject,

                PairProductsWithList.INSTANCE
        ).filter(
                new DispatchingCallback(13, NotContainedFilter.INSTANCE)
        ).map(
                new DispatchingCallback(14, ExtractProduct.INSTANCE)
        );
        // A newly created product arrives here with a name, provider and price but no currency.
        BehaviorSubject<CreatedProductInfo> rangeValueSubject3 = productPickerLauncher.createdProductSubject;

        Observable observable = ObservableExtensionsKt.filterNonNull(rangeValueSubject3);
        ContactEditLambda contactEditLambda = new ContactEditLambda(27, productPickerLauncher);

        // The created product is priced in the loaded deal's currency and given ProductStatus.New.
        Observable createdProduct = ObservableExtensionsKt.zipLatest(
                observable.doOnNext(new PipelineFunction(23, contactEditLambda)::callAction),
                load2.map(new DispatchingCallback(15, ExtractProductCurrency.INSTANCE)),
                CreatedProductMapper.INSTANCE
        );
        // Products from both sources take the same path into the list.
        Observable merged = Observable.merge(selectedProduct, createdProduct);

        // Each product is appended to the current list, producing a new list that ApplyProducts
        // publishes.
        Observable paired = ObservableExtensionsKt.zipLatest(
                merged,
                productsSubject,
                AppendProduct.INSTANCE
        );

        ApplyProducts applyProducts = new ApplyProducts();

        RxUtils.addSubscription(
                subscriptions,
                subscribeTo(
                        paired.observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE),
                        applyProducts
                )
        );

        // A save click pairs the latest edited booking with the full product list; the click value
        // itself is ignored.
        Observable save = this.view.saveClicks().skipUntil(dataReady).withLatestFrom(booking, products, new DispatchingCallback(16, BookingWithProductsPairer.INSTANCE)).observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE);
        SaveBooking saveBooking = new SaveBooking();
        RxUtils.addSubscription(this.subscriptions, save.subscribe(new DispatchingCallback(17, saveBooking)::callAction));
    }

    @Override
    public final void stop() {
        // clear() unsubscribes everything added in start() while leaving the composite usable, so
        // start() can be called again; the subjects and busy keep their values.
        this.subscriptions.clear();
    }

    /**
     * Sets the booking before the products, so the dataReady zip sees a booking by the time the
     * products arrive, then shows the booking's amount in the amount field.
     */
    public final void publishBooking(final BookingInfo booking, final List<ProductInfo> products) {
        BehaviorSubject<BookingInfo> rangeValueSubject = this.bookingSubject;
        rangeValueSubject.onNext(booking);
        this.productsSubject.onNext(products);
        this.view.showCurrency(this.amountFormatter.format(booking.value.get()));
    }

    public final <T> Subscription subscribeTo(final Observable<T> observable, final Function1<? super T, Unit> onNext) {
        // Every stream passed here gets the same error handler built on this presenter, so
        // individual handlers only deal with values.
        return observable.subscribe(new FunctionAdapter(4, onNext), new DispatchingCallback(27, this)::callAction);
    }

    /**
     * Value type for the date labels; its equals lets distinctUntilChanged suppress redraws when
     * start, end and timezone are unchanged.
     */
    public static final class BookingTimeData {
        public final DateTime start;
        public final DateTime end;
        public final DateTimeZone timezone;

        public BookingTimeData(DateTime start, DateTime end, DateTimeZone timezone) {
            this.start = start;
            this.end = end;
            this.timezone = timezone;
        }

        @Override
        public boolean equals(Object o) {
            // Compares all three fields with Intrinsics.areEqual, which also treats two nulls as
            // equal.
            if (this == o) {
                return true;
            }
            if (!(o instanceof BookingTimeData)) {
                return false;
            }
            final BookingTimeData bookingTimeData = (BookingTimeData) o;
            if (!Intrinsics.areEqual(start, bookingTimeData.start)) {
                return false;
            }
            if (!Intrinsics.areEqual(end, bookingTimeData.end)) {
                return false;
            }
            if (!Intrinsics.areEqual(timezone, bookingTimeData.timezone)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the same three fields that equals compares.
            return timezone.hashCode() + HashCodes.combine(end, start.hashCode() * 31, 31);
        }

        @Override
        public String toString() {
            return "BookingTimeData(start=" + start + ", end=" + end + ", timezone=" + timezone + ")";
        }
    }

    /**
     * Publishes the first loaded booking and products when no saved state was given.
     */
    final class ApplyLoadedBooking extends Lambda implements Function1 {

        @Override
        public final Object invoke(final Object o) {
            final BookingEditData bookingEditData = (BookingEditData) o;
            publishBooking(bookingEditData.booking, bookingEditData.products);
            return Unit.INSTANCE;
        }

        ApplyLoadedBooking() {
            super(1);
        }
    }


    /**
     * Receives each distinct (booking, products) pair loaded in Update mode.
     */
    final class ApplyBookingWithProducts extends Lambda implements Function1 {

        @Override
        public final Object invoke(final Object o) {
            final Pair pair = (Pair) o;
            final BookingInfo component1 = (BookingInfo) pair.getFirst();
            final List list = (List) pair.getSecond();
            // While the edits differ from the loaded booking, the new stored data is not written
            // over them; a BookingOrdersUpdater holding it is set as the view's save listener
            // instead.
            if (busy) {
                view.setOnSaveListener(new BookingOrdersUpdater(BookingEditPresenter.this, component1, list));
            } else {
                BookingEditPresenter.this.publishBooking(component1, list);
            }
            return Unit.INSTANCE;
        }

        ApplyBookingWithProducts() {
            super(1);
        }
    }


    final class ApplyCurrencyCode extends Lambda implements Function1 {


        @Override
        public final Object invoke(final Object o) {
            view.showError(((CurrencyCode) o).currencyCode);
            return Unit.INSTANCE;
        }

        ApplyCurrencyCode() {
            super(1);
        }
    }


    /**
     * Shows the start date label, the end date through showTitle, and hides the loading indicator,
     * so loading ends at the first time data after both the booking and the load are present.
     */
    final class ApplyBookingTimes extends Lambda implements Function1 {


        @Override
        public final Object invoke(final Object o) {
            final BookingTimeData bookingTimeData = (BookingTimeData) o;
            final BookingEditView view = BookingEditPresenter.this.view;
            final BookingEditPresenter bookingEditPresenter = BookingEditPresenter.this;
            // The start date uses the plain conversion and the end date the DST-corrected one, the
            // same as the date pickers use.
            view.showDate(bookingEditPresenter.dateMapper.formatDate(LocalDates.toLocalDate(bookingTimeData.start, bookingTimeData.timezone)));
            // The end date uses the DST-corrected conversion, matching ApplyEndDate's picker.
            final String formatDate = dateMapper.formatDate(LocalDates.toLocalDateWithDstFix(bookingTimeData.end, bookingTimeData.timezone));
            final BookingEditView view1 = view;
            view1.showTitle(formatDate);
            view1.hideLoading();
            return Unit.INSTANCE;
        }

        ApplyBookingTimes() {
            super(1);
        }
    }


    /**
     * Stores the result of BookingChangedFilter; runs on the main thread like the other handlers.
     */
    final class ApplyBusy extends Lambda implements Function1 {


        @Override
        public final Object invoke(final Object o) {
            BookingEditPresenter.this.busy = (boolean) o;
            return Unit.INSTANCE;
        }

        ApplyBusy() {
            super(1);
        }
    }


    /**
     * Opens the date picker on the start date; the handler gets the same (start time, timezone)
     * pair for applying the picked date.
     */
    final class ApplyStartDate extends Lambda implements Function1 {


        @Override
        public final Object invoke(final Object o) {
            final Pair pair = (Pair) o;
            // The picker opens on the start date in the loaded booking's zone, using the same plain
            // conversion as the displayed date.
            final LocalDate localDateWithDstFix = LocalDates.toLocalDate((DateTime) pair.getFirst(), (DateTimeZone) pair.getSecond());
            final BookingEditPresenter bookingEditPresenter = BookingEditPresenter.this;
            datePicker.showDatePicker(localDateWithDstFix, new BookingDateSelectionHandler(bookingEditPresenter, pair));
            return Unit.INSTANCE;
        }

        ApplyStartDate() {
            super(1);
        }
    }


    /**
     * Opens the date picker on the end date; the handler receives the (end time, timezone) pair.
     */
    final class ApplyEndDate extends Lambda implements Function1 {


        @Override
        public final Object invoke(final Object o) {
            final Pair pair = (Pair) o;
            // The end date is converted with the DST correction, the same as the displayed end
            // date.
            final LocalDate localDate = LocalDates.toLocalDateWithDstFix((DateTime) pair.getFirst(), (DateTimeZone) pair.getSecond());
            final BookingEditPresenter bookingEditPresenter = BookingEditPresenter.this;
            datePicker.showDatePicker(localDate, new BookingStartDateSelectionHandler(bookingEditPresenter, pair));
            return Unit.INSTANCE;
        }

        ApplyEndDate() {
            super(1);
        }
    }


    /**
     * Turns amount text into a BigDecimal rounded to two decimals with HALF_UP, accepting a comma
     * as the decimal separator.
     */
    final class ParseAmount extends Lambda implements Function1 {
        @Override
        public final Object invoke(final Object o) {
            final String s = (String) o;
            final DecimalInputHelper.DecimalState priceFormatter = BookingEditPresenter.this.priceFormatter;
            BigDecimal scale = null;
            // Empty input, or text that is not a number such as a lone separator or minus sign,
            // gives zero rather than an error.
            if (!TextUtils.isEmpty(s)) {
                try {
                    // The comma is replaced before parsing, so "12,345" becomes 12.345 and rounds
                    // to 12.35; "1,234.5" becomes "1.234.5", fails to parse and gives zero.
                    scale = new BigDecimal(s.replace(',', '.')).setScale(2, RoundingMode.HALF_UP);
                } catch (NumberFormatException e) {
                    scale = null;
                }
            }
            if (scale == null) {
                scale = BigDecimal.ZERO;
            }
            return scale;
        }

        ParseAmount() {
            super(1);
        }
    }


    /**
     * Writes the parsed amount into the current booking through a BookingAmountUpdater.
     */
    final class ApplyAmountChange extends Lambda implements Function1 {


        @Override
        public final Object invoke(final Object o) {
            final BookingAmountUpdater bookingAmountUpdater = new BookingAmountUpdater((BigDecimal) o);
            BookingEditPresenter.updateBooking(BookingEditPresenter.this, bookingAmountUpdater);
            return Unit.INSTANCE;
        }

        ApplyAmountChange() {
            super(1);
        }
    }


    /**
     * Turns the total Money into text with its currency symbol.
     */
    final class FormatAmount extends Lambda implements Function1 {


        @Override
        public final Object invoke(final Object o) {
            return BookingEditPresenter.this.moneyFormatter.formatWithCurrencySymbol((Money) o);
        }

        FormatAmount() {
            super(1);
        }
    }


    /**
     * Hands the formatted total to the view's showDealName.
     */
    final class ApplyDealName extends Lambda implements Function1 {


        @Override
        public final Object invoke(final Object o) {
            view.showDealName((String) o);
            return Unit.INSTANCE;
        }

        ApplyDealName() {
            super(1);
        }
    }


    /**
     * Writes the product total into the booking through a ProductsValueUpdater and shows the same
     * number in the amount field.
     */
    final class ApplyAmount extends Lambda implements Function1 {


        @Override
        public final Object invoke(final Object o) {
            final BigDecimal bigDecimal = (BigDecimal) o;
            final ProductsValueUpdater productsValueUpdater = new ProductsValueUpdater(bigDecimal);
            final BookingEditPresenter bookingEditPresenter = BookingEditPresenter.this;
            BookingEditPresenter.updateBooking(bookingEditPresenter, productsValueUpdater);
            final BookingEditView view = bookingEditPresenter.view;
            view.showCurrency(bookingEditPresenter.amountFormatter.format(bigDecimal));
            return Unit.INSTANCE;
        }

        ApplyAmount() {
            super(1);
        }
    }


    /**
     * Wraps each shown product with its formatted selling price before handing the list to the
     * view.
     */
    final class ShowProducts extends Lambda implements Function1 {


        @Override
        public final Object invoke(final Object o) {
            final List list = (List) o;
            final BookingEditView view = BookingEditPresenter.this.view;
            // Sized to the list's size, or 10 when the iterable has no known size.
            final ArrayList<ProductViewInfo> list1 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) list, 10));
            for (final ProductInfo productInfo : (Iterable<ProductInfo>) list) {
                final String price = moneyFormatter.formatWithCurrencySymbol(productInfo.sellingPrice);
                list1.add(new ProductViewInfo(productInfo, price));
            }
            view.showProducts(list1);
            return Unit.INSTANCE;
        }

        ShowProducts() {
            super(1);
        }
    }


    /**
     * Opens the product picker for the deal id taken from the loaded data.
     */
    final class OpenProductPicker extends Lambda implements Function1 {

        @Override
        public final Object invoke(final Object o) {
            navigationHelper.presenter.launchProductPicker((long) o);
            return Unit.INSTANCE;
        }

        OpenProductPicker() {
            super(1);
        }
    }


    /**
     * Removes one product from the full list, with the rule chosen by the product's status.
     */
    final class ApplyProductUpdate extends Lambda implements Function1 {

        @Override
        public final Object invoke(final Object o) {
            final Pair pair = (Pair) o;
            final ProductInfo component1 = (ProductInfo) pair.getFirst();
            final List component2 = (List) pair.getSecond();
            final BehaviorSubject<List<ProductInfo>> rangeValueSubject = productsSubject;
            final ProductStatus status = component1.status;
            List list;
            // CollectionsKt.minus drops only the first element equal to the product.
            if (status instanceof ProductStatus.New || status instanceof ProductStatus.Assigned) {
                // Products not stored yet are dropped from the list
                list = CollectionsKt
                        .minus((Iterable) component2, component1);
            } else {
                if (status instanceof ProductStatus.Default) {
                    // Stored products stay in the list, marked as removed
                    final ProductStatus.Removed removed = new ProductStatus.Removed(((ProductStatus.Default) component1.status).localId);
                    final String name = component1.name;

                    final Money sellingPrice = component1.sellingPrice;
                    final ProductInfo productInfo = new ProductInfo(removed, name, component1.providerName, sellingPrice);
                    final Iterable<ProductInfo> list2 = component2;
                    final List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) list2, 10));
                    // Every entry equal to the clicked product is replaced by its Removed copy;
                    // the name, provider and price are carried over.
                    for (Object next : list2) {
                        if (Intrinsics.areEqual(next, component1)) {
                            next = productInfo;
                        }
                        arrayList.add(next);
                    }
                    list = arrayList;
                } else {
                    if (status instanceof ProductStatus.Removed) {
                        // Removed entries are filtered out of the shown list by
                        // ActiveProductsFilter, so a remove click on one is treated as a broken
                        // state.
                        throw new IllegalStateException("Attempting to remove product that is already marked as removed");
                    }
                    throw new NoWhenBranchMatchedException();
                }
            }
            // The new list replaces the old one, which recomputes the total and the shown list.
            rangeValueSubject.onNext(list);
            return Unit.INSTANCE;
        }

        ApplyProductUpdate() {
            super(1);
        }
    }


    /**
     * Publishes the list produced by AppendProduct as the new product list.
     */
    final class ApplyProducts extends Lambda implements Function1 {


        @Override
        public final Object invoke(final Object o) {
            productsSubject.onNext((List) o);
            return Unit.INSTANCE;
        }

        ApplyProducts() {
            super(1);
        }
    }


    /**
     * Saves the edited booking and products, then ends the screen with the booking's URI.
     */
    final class SaveBooking extends Lambda implements Function1 {

        @Override
        public final Object invoke(final Object o) {
            final Pair pair = (Pair) o;
            final BookingInfo component1 = (BookingInfo) pair.getFirst();
            final List component2 = (List) pair.getSecond();
            // The start must be strictly before the end: a start equal to the end shows the error,
            // and nothing is saved and the screen stays open.
            if (component1.startTime.compareTo(component1.endTime) >= 0) {
                view.showInvalidDatesError();
            } else {
                long bookingId;
                // Update saves under the mode's existing localId; Add inserts and uses the id
                // returned by insert for the result URI.
                if (mode instanceof ProductAction.Update) {
                    final BookingEditStore useCase = BookingEditPresenter.this.useCase;
                    final long localId = ((ProductAction.Update) mode).localId;
                    bookingId = localId;
                    useCase.save(localId, component1, component2);
                } else {
                    if (!(mode instanceof ProductAction.Add)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    bookingId = useCase.insert(((ProductAction.Add) BookingEditPresenter.this.mode).localId, component1, component2);
                }
                // The result Intent carries the saved booking's URI from
                // ProviderContract.Bookings.
                final Intent intent = new Intent().setData(ProviderContract.Bookings.uriFor(bookingId));
                navigationHelper.activity.setResult(Activity.RESULT_OK, intent);
                navigationHelper.finish();
                // Subscriptions are cleared after the finish request so no later event reaches
                // this presenter.
                stop();
            }
            return Unit.INSTANCE;
        }

        SaveBooking() {
            super(1);
        }
    }


    /**
     * Combiner for the save click: drops the click value and pairs the booking with the product
     * list.
     */
    public static final class BookingWithProductsPairer extends Lambda implements Function3 {
        public static final BookingWithProductsPairer INSTANCE = new BookingWithProductsPairer(3);

        @Override
        public final Object invoke(final Object o, final Object o2, final Object o3) {
            return new Pair(o2, (List) o3);
        }

        public BookingWithProductsPairer(final int a) {
            super(a);
        }
    }


    /**
     * Returns a new list with the product at the end; the input list is not changed.
     */
    public static final class AppendProduct extends Lambda implements Function2 {
        public static final AppendProduct INSTANCE = new AppendProduct(2);

        @Override
        public final Object invoke(final Object o, final Object o2) {
            final ProductInfo productInfo = (ProductInfo) o;
            final List list = (List) o2;
            return CollectionsKt.plus((Collection) list, productInfo);
        }

        public AppendProduct(final int a) {
            super(a);
        }
    }


    /**
     * Builds an Assigned ProductInfo from a picked product, keeping its localId, and rebuilding
     * its price with a CurrencyCode made from the price's currency.
     */
    public static final class UnassignedProductMapper extends Lambda implements Function1 {
        public static final UnassignedProductMapper INSTANCE = new UnassignedProductMapper(1);

        @Override
        public final Object invoke(final Object o) {
            final ProductPickerFragment.UnassignedProductInfo unassignedProductInfo = (ProductPickerFragment.UnassignedProductInfo) o;
            final ProductStatus.Assigned assigned = new ProductStatus.Assigned(unassignedProductInfo.getLocalId());
            final String name = unassignedProductInfo.getName();

            final Money money = new Money(unassignedProductInfo.getSellingPrice().value, CurrencyCode.Factory.of(unassignedProductInfo.getSellingPrice().currency));
            return new ProductInfo(assigned, name, unassignedProductInfo.getProviderName(), money);
        }

        public UnassignedProductMapper(final int a) {
            super(a);
        }
    }


    /**
     * Builds a New ProductInfo from a created product, priced in the currency taken from the
     * loaded deal.
     */
    public static final class CreatedProductMapper extends Lambda implements Function2 {
        public static final CreatedProductMapper INSTANCE = new CreatedProductMapper(2);

        @Override
        public final Object invoke(final Object o, final Object o2) {
            final CreatedProductInfo createdProductInfo = (CreatedProductInfo) o;
            final CurrencyCode currencyCode = (CurrencyCode) o2;
            final ProductStatus.New new1 = new ProductStatus.New(createdProductInfo);
            final String name = createdProductInfo.getName();

            final Money money = new Money(createdProductInfo.getSellingPrice(), currencyCode);
            return new ProductInfo(new1, name, createdProductInfo.getProviderName(), money);
        }

        public CreatedProductMapper(final int a) {
            super(a);
        }
    }


    /**
     * Keeps every product whose status is not Removed, in order.
     */
    public static final class ActiveProductsFilter extends Lambda implements Function1 {
        public static final ActiveProductsFilter INSTANCE = new ActiveProductsFilter(1);

        @Override
        public final Object invoke(final Object o) {
            final Iterable<ProductInfo> list = (Iterable<ProductInfo>) o;
            final List arrayList = new ArrayList();
            for (final Object next : list) {
                if (!(((ProductInfo) next).status instanceof ProductStatus.Removed)) {
                    arrayList.add(next);
                }
            }
            return arrayList;
        }

        public ActiveProductsFilter(final int a) {
            super(a);
        }
    }


    /**
     * Pairs a picked product with the current list for NotContainedFilter.
     */
    public static final class PairProductsWithList extends Lambda implements Function2 {
        public static final PairProductsWithList INSTANCE = new PairProductsWithList(2);

        @Override
        public final Object invoke(final Object o, final Object o2) {
            return new Pair((ProductInfo) o, (List) o2);
        }

        public PairProductsWithList(final int a) {
            super(a);
        }
    }


    /**
     * Pairs a product to remove with the current full list for ApplyProductUpdate.
     */
    public static final class PairWithProductList extends Lambda implements Function2 {
        public static final PairWithProductList INSTANCE = new PairWithProductList(2);

        @Override
        public final Object invoke(final Object o, final Object o2) {
            return new Pair((ProductInfo) o, (List) o2);
        }

        public PairWithProductList(final int a) {
            super(a);
        }
    }


    /**
     * Filters out Removed products, collects each remaining selling price amount and sums them
     * with CursorHelpers.sumDecimals.
     */
    public static final class TotalAmountSum extends Lambda implements Function1 {
        public static final TotalAmountSum INSTANCE = new TotalAmountSum(1);

        @Override
        public final Object invoke(final Object o) {
            final Iterable<ProductInfo> list = (Iterable<ProductInfo>) o;
            final List arrayList = new ArrayList();
            for (final Object next : list) {
                if (!(((ProductInfo) next).status instanceof ProductStatus.Removed)) {
                    arrayList.add(next);
                }
            }
            final Iterable<ProductInfo> list2 = (Iterable<ProductInfo>) arrayList;
            final List arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) list2, 10));
            for (final ProductInfo productInfo : list2) {
                arrayList2.add(productInfo.sellingPrice.getAmount());
            }
            return CursorHelpers.sumDecimals((List<BigDecimal>) arrayList2);
        }

        public TotalAmountSum(final int a) {
            super(a);
        }
    }


    /**
     * Gets the ProductInfo behind a shown list item.
     */
    public static final class ExtractProductFromItem extends Lambda implements Function1 {
        public static final ExtractProductFromItem INSTANCE = new ExtractProductFromItem(1);

        @Override
        public final Object invoke(final Object o) {
            return ((ProductViewInfo) o).productInfo;
        }

        public ExtractProductFromItem(final int a) {
            super(a);
        }
    }


    /**
     * zip needs a combiner; only the emission matters, so the values are replaced by Unit.
     */
    public static final class DiscardBookingValue extends Lambda implements Function2 {
        public static final DiscardBookingValue INSTANCE = new DiscardBookingValue(2);

        @Override
        public final Object invoke(final Object o, final Object o2) {
            return Unit.INSTANCE;
        }

        public DiscardBookingValue(final int a) {
            super(a);
        }
    }


    /**
     * True when the edited booking is not equal to the loaded one; for an edited amount of 20.00
     * against a loaded 15.00 it gives true, so busy becomes true.
     */
    public static final class BookingChangedFilter extends Lambda implements Function2 {
        public static final BookingChangedFilter INSTANCE = new BookingChangedFilter(2);

        @Override
        public final Object invoke(final Object o, final Object o2) {
            return Intrinsics.areEqual((BookingInfo) o, ((BookingEditData) o2).booking) ^ true;
        }

        public BookingChangedFilter(final int a) {
            super(a);
        }
    }


    /**
     * Ignores the click and pairs the edited booking's start time with the loaded timezone.
     */
    public static final class StartDateWithZoneCombiner extends Lambda implements Function3 {
        public static final StartDateWithZoneCombiner INSTANCE = new StartDateWithZoneCombiner(3);

        @Override
        public final Object invoke(final Object o, final Object o2, final Object o3) {
            return new Pair(((BookingInfo) o2).startTime, ((BookingEditData) o3).timezone);
        }

        public StartDateWithZoneCombiner(final int a) {
            super(a);
        }
    }


    /**
     * Ignores the click and pairs the edited booking's end time with the loaded timezone.
     */
    public static final class EndDateWithZoneCombiner extends Lambda implements Function3 {
        public static final EndDateWithZoneCombiner INSTANCE = new EndDateWithZoneCombiner(3);

        @Override
        public final Object invoke(final Object o, final Object o2, final Object o3) {
            return new Pair(((BookingInfo) o2).endTime, ((BookingEditData) o3).timezone);
        }

        public EndDateWithZoneCombiner(final int a) {
            super(a);
        }
    }


    /**
     * Ignores the click and returns the loaded deal's localId.
     */
    public static final class ExtractDealId extends Lambda implements Function2 {
        public static final ExtractDealId INSTANCE = new ExtractDealId(2);

        @Override
        public final Object invoke(final Object o, final Object o2) {
            return ((BookingEditData) o2).deal.localId;
        }

        public ExtractDealId(final int a) {
            super(a);
        }
    }


    /**
     * Takes the loaded deal's currency for the currency stream.
     */
    public static final class ExtractCurrencyCode extends Lambda implements Function1 {
        public static final ExtractCurrencyCode INSTANCE = new ExtractCurrencyCode(1);

        @Override
        public final Object invoke(final Object o) {
            return ((BookingEditData) o).deal.currency;
        }

        public ExtractCurrencyCode(final int a) {
            super(a);
        }
    }


    /**
     * Takes the loaded deal's currency for pricing created products.
     */
    public static final class ExtractProductCurrency extends Lambda implements Function1 {
        public static final ExtractProductCurrency INSTANCE = new ExtractProductCurrency(1);

        @Override
        public final Object invoke(final Object o) {
            return ((BookingEditData) o).deal.currency;
        }

        public ExtractProductCurrency(final int a) {
            super(a);
        }
    }


    /**
     * Keeps the product from a (product, list) pair that passed NotContainedFilter.
     */
    public static final class ExtractProduct extends Lambda implements Function1 {
        public static final ExtractProduct INSTANCE = new ExtractProduct(1);

        @Override
        public final Object invoke(final Object o) {
            return (ProductInfo) ((Pair) o).getFirst();
        }

        public ExtractProduct(final int a) {
            super(a);
        }
    }


    /**
     * Passes the pair only when the list does not contain the product.
     */
    public static final class NotContainedFilter extends Lambda implements Function1 {
        public static final NotContainedFilter INSTANCE = new NotContainedFilter(1);

        @Override
        public final Object invoke(final Object o) {
            final Pair pair = (Pair) o;
            return true ^ ((List) pair.getSecond()).contains(pair.getFirst());
        }

        public NotContainedFilter(final int a) {
            super(a);
        }
    }


    /**
     * Ignores the click and returns the latest product total.
     */
    public static final class AmountSelector extends Lambda implements Function2 {
        public static final AmountSelector INSTANCE = new AmountSelector(2);

        @Override
        public final Object invoke(final Object o, final Object o2) {
            return (BigDecimal) o2;
        }

        public AmountSelector(final int a) {
            super(a);
        }
    }


    /**
     * Wraps the product total in Money with the loaded deal's currency.
     */
    public static final class MoneyFromAmount extends Lambda implements Function2 {
        public static final MoneyFromAmount INSTANCE = new MoneyFromAmount(2);

        @Override
        public final Object invoke(final Object o, final Object o2) {
            final BigDecimal bigDecimal = (BigDecimal) o;
            final BookingEditData bookingEditData = (BookingEditData) o2;
            return new Money(bigDecimal, bookingEditData.deal.currency);
        }

        public MoneyFromAmount(final int a) {
            super(a);
        }
    }


    /**
     * Returns the loaded booking and product list as a pair, which distinctUntilChanged compares
     * as a whole.
     */
    public static final class BookingAmountAndCurrency extends Lambda implements Function1 {
        public static final BookingAmountAndCurrency INSTANCE = new BookingAmountAndCurrency(1);

        @Override
        public final Object invoke(final Object o) {
            final BookingEditData bookingEditData = (BookingEditData) o;
            return new Pair(bookingEditData.booking, bookingEditData.products);
        }

        public BookingAmountAndCurrency(final int a) {
            super(a);
        }
    }


    /**
     * Builds BookingTimeData from the edited booking's start and end and the loaded timezone.
     */
    public static final class BookingTimeDataCombiner extends Lambda implements Function2 {
        public static final BookingTimeDataCombiner INSTANCE = new BookingTimeDataCombiner(2);

        @Override
        public final Object invoke(final Object o, final Object o2) {
            return new BookingTimeData(((BookingInfo) o).startTime, ((BookingInfo) o).endTime, ((BookingEditData) o2).timezone);
        }

        public BookingTimeDataCombiner(final int a) {
            super(a);
        }
    }

    /**
     * Reads the current booking, applies the function and publishes the result; both callers sit
     * behind skipUntil(dataReady) and run on the main thread, so a booking is present and two
     * updates do not interleave.
     */
    public static final void updateBooking(BookingEditPresenter bookingEditPresenter, Function1 function1) {
        BehaviorSubject rangeValueSubject = bookingEditPresenter.bookingSubject;
        Object current = rangeValueSubject.getValue();
        rangeValueSubject.onNext(function1.invoke(current));
    }
}
