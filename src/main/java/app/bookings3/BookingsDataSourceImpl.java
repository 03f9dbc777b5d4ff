/*
 * Assembles the bookings screen data for a deal from several reactive sources, and writes a
 * changed deal value back through the content provider. getBookingsData publishes the deal stream
 * and hands it to BookingsDataFunction. That function joins deal currency, bookings, product
 * totals, product names and time zone with combineLatest, builds a BookingsWithSummaryInput and
 * maps it with BookingsDataMapper on the computation scheduler. Which extra sources are consulted
 * depends on the BookingAction. The injected collaborators are shared with the helper lambdas,
 * which read them through their source field.
 */
package app.bookings3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.ContentValues;
import android.net.Uri;

import contentops.ContentUpdate;
import contentops.ContentValuesHelper;

import app.agenda.Builders;
import app.contacts.importer.FunctionAdapter;
import app.content.sources.SwitchFunction;
import app.shared.OrdersEnabledSource;
import app.shared.ProductsEnabledSource;
import app.shared.TimeZoneProvider;

import bookings.BookingAction;
import bookings.BookingsData;
import bookings.BookingsDataSource;
import bookings.DealActionPermissions;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.bookings.common.Money;
import com.selratia.base.util.CurrencyCode;
import com.selratia.base.util.ModelRegistry;

import kotlin.NoWhenBranchMatchedException;

import java.util.ArrayList;

public final class BookingsDataSourceImpl implements BookingsDataSource {
    public final BookingListSource bookingListSource;
    public final DealSource dealSource;
    public final DealValueProvider dealValueProvider;
    public final DealPermissionSource dealPermissionSource;
    public final OrdersEnabledSource ordersEnabledSource;
    /**
     * pipelineSource, productListSource and productWithBookingSource are read through the source
     * field by PipelineLoader, ConditionalProductLoader and ActionPermissionsLoader, not by this
     * class directly.
     */
    public final PipelineSource pipelineSource;
    public final ProductListSource productListSource;
    public final ProductsEnabledSource productsEnabledSource;
    public final ProductWithBookingSource productWithBookingSource;
    public final TimeZoneProvider timeZoneProvider;

    public BookingsDataSourceImpl(DealSource dealSource, DealValueProvider dealValueProvider, BookingListSource bookingListSource, ProductListSource productListSource, OrdersEnabledSource ordersEnabledSource, PipelineSource pipelineSource, ProductsEnabledSource productsEnabledSource, ProductWithBookingSource productWithBookingSource, DealPermissionSource dealPermissionSource, TimeZoneProvider timeZoneProvider) {
        this.dealSource = dealSource;
        this.dealValueProvider = dealValueProvider;
        this.bookingListSource = bookingListSource;
        this.productListSource = productListSource;
        this.ordersEnabledSource = ordersEnabledSource;
        this.pipelineSource = pipelineSource;
        this.productsEnabledSource = productsEnabledSource;
        this.productWithBookingSource = productWithBookingSource;
        this.dealPermissionSource = dealPermissionSource;
        this.timeZoneProvider = timeZoneProvider;
    }

    @Override
    public final rx.Observable<DealActionPermissions> getDealActionPermissions(long dealId) {
        // Permissions come straight from the permission source, with no other stream joined in.
        return dealPermissionSource.loadDealPermissions(dealId);
    }

    @Override
    public final rx.Observable<BookingsData> getBookingsData(long dealId, BookingAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        rx.Observable dealObservable = dealSource.loadDeal(dealId);
        BookingsDataFunction function = new BookingsDataFunction(action, this, dealId);
        // publish with a selector multicasts the deal stream inside BookingsDataFunction. Its
        // several map calls then share one subscription to loadDeal instead of each loading the
        // deal again.
        return dealObservable.publish(new FunctionAdapter(function, 2));
    }

    @Override
    public final void updateDealValue(long dealId, Money money) {
        Intrinsics.checkNotNullParameter(money, "value");
        DealValueProvider dealValueProvider = this.dealValueProvider;
        // The write targets the same per-deal URI that BookingListSourceImpl queries for bookings.
        Uri uri = ProviderContract.BookingInsertUri.forDeal(dealId);
        ContentUpdate update = new ContentUpdate(uri);
        // Only the amount of the Money is stored through the DealValue model; its currency is not
        // written.
        ContentValues values = ModelRegistry.adapters.toContentValues(new DealValueProvider.DealValue(money.getAmount()));
        update.values.putAll(values);
        Integer modified = 1;
        // modified_flag is set to 1 in the same update as the new value.
        ContentValuesHelper.put(update.values, modified, "modified_flag");
        update.execute(dealValueProvider.context);
    }

    /** Combines the deal stream with bookings, products and time zone into the data for the given action. */
    public static final class BookingsDataFunction extends Lambda implements Function1 {
        public final BookingAction action;
        public final BookingsDataSourceImpl source;
        public final long dealId;

        public BookingsDataFunction(BookingAction action, BookingsDataSourceImpl source, long dealId) {
            super(1);
            this.action = action;
            this.source = source;
            this.dealId = dealId;
        }

        @Override
        public final Object invoke(Object p) {
            rx.Observable dealObservable = (rx.Observable) p;
            rx.Observable productTotals;
            // Only the view action loads product totals. The pick action puts a single null in
            // that slot so combineLatest can still fire, and any other action throws.
            switch (action) {
                case ACTION_VIEW_BOOKINGS: {
                    Intrinsics.checkNotNull(dealObservable);
                    rx.Observable ordersEnabled = source.ordersEnabledSource.observeEnabled();
                    // The deal is mapped to the key that PipelineLoader casts to a Long.
                    // distinctUntilChanged stops a deal update that carries the same key from
                    // reloading the pipeline.
                    rx.Observable stageIds = dealObservable.map(new jq.StringBuilderHelper(28)::map).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
                    PipelineLoader pipelineLoader = new PipelineLoader(source);
                    // The won check is re-evaluated whenever the orders flag or the pipeline
                    // result changes, and switchMap drops the pipeline load for a superseded key.
                    rx.Observable wonCheck = rx.Observable.combineLatest(ordersEnabled, stageIds.switchMap(new FunctionAdapter(pipelineLoader, 4)), new FunctionAdapter(WonStageCheck.INSTANCE, 5));
                    ConditionalProductLoader productLoader = new ConditionalProductLoader(source, dealId);
                    // Products are loaded only while the check is true. When it turns false,
                    // switchMap cancels the product load and the slot becomes null.
                    productTotals = wonCheck.switchMap(new FunctionAdapter(productLoader, 6));
                    break;
                }
                case ACTION_PICK_BOOKING:
                    productTotals = rx.internal.util.ScalarSynchronousObservable.create((Object) null);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            rx.Observable productsEnabled = source.productsEnabledSource.observeEnabled();
            ActionPermissionsLoader permissionsLoader = new ActionPermissionsLoader(source, dealId);
            // switchMap restarts the product-name load each time the products-enabled flag
            // changes.
            rx.Observable productWithBookings = productsEnabled.switchMap(new FunctionAdapter(permissionsLoader, 7));
            // combineLatest emits nothing until all five sources have emitted at least once. After
            // that, it rebuilds the input on every later emission from any of them.
            rx.Observable combined = rx.Observable.combineLatest(dealObservable.map(new FunctionAdapter(DealCurrencyFunction.INSTANCE, 8)), source.bookingListSource.loadBookings(dealId), productTotals, productWithBookings, source.timeZoneProvider.observeTimeZone(), new FunctionAdapter(BookingsWithSummaryFunction.INSTANCE, 9));
            int bufferSize = rx.internal.util.RxRingBuffer.SIZE;
            // Results are handed to the computation scheduler, with the standard ring-buffer size
            // as the buffer bound, so the summing in BookingsDataMapper runs off the emitting
            // thread.
            rx.Observable observed = combined.observeOn(rx.schedulers.Schedulers.computation(), bufferSize);
            BookingsDataMapper mapper = new BookingsDataMapper(action, source);
            return observed.map(new FunctionAdapter(mapper, 10));
        }
    }

    /**
     * Value holder passed from BookingsWithSummaryFunction to BookingsDataMapper; hasOrders
     * decides whether a consumption total is computed.
     */
    public static final class BookingsWithSummaryInput {
        public final ArrayList bookings;
        public final CurrencyCode dealCurrency;
        public final boolean hasOrders;

        public BookingsWithSummaryInput(ArrayList bookings, CurrencyCode currencyCode, boolean hasOrders) {
            // Rejecting a null currency here lets hashCode read dealCurrency.currencyCode without
            // a check.
            Intrinsics.checkNotNullParameter(currencyCode, "dealCurrency");
            this.bookings = bookings;
            this.dealCurrency = currencyCode;
            this.hasOrders = hasOrders;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof app.bookings3.BookingsDataSourceImpl.BookingsWithSummaryInput)) {
                return false;
            }
            app.bookings3.BookingsDataSourceImpl.BookingsWithSummaryInput bookingsWithSummaryInput = (app.bookings3.BookingsDataSourceImpl.BookingsWithSummaryInput) obj;
            // Equality covers all three fields, and the bookings are compared with list equality,
            // element by element in order.
            return this.bookings.equals(bookingsWithSummaryInput.bookings) && Intrinsics.areEqual(this.dealCurrency, bookingsWithSummaryInput.dealCurrency) && this.hasOrders == bookingsWithSummaryInput.hasOrders;
        }

        @Override
        public final int hashCode() {
            return Boolean.hashCode(this.hasOrders) + (Builders.hashObject(this.dealCurrency.currencyCode, this.bookings.hashCode() * 31, 31));
        }

        @Override
        public final String toString() {
            return Builders.appendBoolean((new StringBuilder("BookingsWithSummaryInput(bookings=")).append(this.bookings).append(", dealCurrency=").append(this.dealCurrency).append(", hasOrders="), this.hasOrders, ')');
        }
    }
}
