/*
 * Adapts one wrapped Kotlin lambda to the RxJava 2 Function and Consumer interfaces and the RxJava
 * 1 Func1, Func2 and Func5 interfaces, so the same object can be handed to either stream library.
 * The integer kind fixed at construction picks, inside each interface method, which type the
 * lambda is cast to and which type its result is cast to. The five-argument call ignores kind. A
 * kind must be paired with a delegate of the type its branch expects and used through the matching
 * method, or the casts throw ClassCastException.
 */
package app.contacts.importer;

import kotlin.jvm.functions.Function1;
import app.bookings3.BookingsWithSummaryFunction;
import app.bookings3.BookingsDataSourceImpl;
import kotlin.jvm.functions.Function2;
import app.bookings3.DealLoader.FirstDealMapper;
import app.bookings3.DealPermissionLoader.PermissionMapper;
import app.bookings3.PipelineCategoryLoader.PipelineMapper;
import app.deals.stages.StageFilterExtractor;
import app.deals.stages.StageItemsMapper;
import app.deals.stages.ListToSuccessMapper;
import app.deals.stages.ValueSelector;
import app.deals.stages.DealCountsLoaderFactory.DealCountsJoiner;
import rx.functions.Func2;
import io.reactivex.functions.Consumer;
import rx.functions.Func5;
import rx.functions.Func1;
import io.reactivex.functions.Function;
import app.lambdas.DispatchLambda;
import app.lambdas.MultiStepLambda;
import app.singlefilter.SecondArgumentSelector;
import app.almetec.QuadeNex;
import rx.Observable;
import bookings.BookingData;
import bookings.BookingsData;
import bookings.DealActionPermissions;
import com.selratia.base.api.model.Booking;
import com.selratia.base.api.model.Deal;
import com.selratia.base.quamelix.mvp.QuameLixAction;
import com.selratia.base.provider.ProviderContract.PipelineCategory;
import com.selratia.base.telderen.Operation;
import com.selratia.base.ui.bookings.common.Money;
import com.selratia.base.ui.list.blueprints.ChildCompanyIdLambda;
import com.selratia.base.ui.list.blueprints.OperationToQuadeNex;
import com.selratia.base.util.CurrencyCode;
import com.selratia.base.util.Optional;
import daldetia.StagesState.Available;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class FunctionAdapter implements Function, Func1, Func2, Func5, Consumer {
    /**
     * Selects the branch in every method except the five-argument call; kinds without their own
     * case fall to that method's default branch.
     */
    public final int kind;
    /**
     * The wrapped lambda, cast to a narrower type per kind, so it must match the kind it is
     * created with.
     */
    public final Lambda delegate;

    /**
     * The bookings loaders' name for call, passed as a method reference.
     */
    public Object map(Object obj) {
        // Goes through the same kind dispatch as call(Object).
        return call(obj);
    }

    @Override
    public Object call(Object obj) {
        // Each case invokes the delegate with the single argument and casts the result; the casts
        // only check the returned type, and the delegate decides the value.
        switch (kind) {
            case 2:
                return (Observable) ((Function1) this.delegate).invoke(obj);
            case 3:
                return (Map) ((MultiStepLambda) this.delegate).invoke(obj);
            case 4:
                return (Observable) ((Function1) this.delegate).invoke(obj);
            case 6:
                return (Observable) ((Function1) this.delegate).invoke(obj);
            case 7:
                return (Observable) ((Function1) this.delegate).invoke(obj);
            case 8:
                Function1 mapper = (Function1) this.delegate;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (CurrencyCode) mapper.invoke(obj);
            case 10:
                return (BookingsData) ((Function1) this.delegate).invoke(obj);
            case 11:
                Function1 mapper2 = (Function1) this.delegate;
                Intrinsics.checkNotNullParameter(mapper2, "$tmp0");
                return (Map) mapper2.invoke(obj);
            case 12:
                FirstDealMapper mapper3 = (FirstDealMapper) this.delegate;
                Intrinsics.checkNotNullParameter(mapper3, "$tmp0");
                return (Deal) mapper3.invoke(obj);
            case 13:
                PermissionMapper mapper4 = (PermissionMapper) this.delegate;
                Intrinsics.checkNotNullParameter(mapper4, "$tmp0");
                return (DealActionPermissions) mapper4.invoke(obj);
            case 14:
                return (PipelineCategory) ((PipelineMapper) this.delegate).invoke(obj);
            case 15:
                StageFilterExtractor mapper5 = (StageFilterExtractor) this.delegate;
                Intrinsics.checkNotNullParameter(mapper5, "$tmp0");
                return (Optional) mapper5.invoke(obj);
            case 16:
                return (List) ((DealCountsJoiner) this.delegate).invoke(obj);
            case 18:
                return (Optional) ((Function1) this.delegate).invoke(obj);
            case 20:
                return (Observable) ((Function1) this.delegate).invoke(obj);
            case 21:
                return (List) ((StageItemsMapper) this.delegate).invoke(obj);
            case 22:
                ListToSuccessMapper mapper6 = (ListToSuccessMapper) this.delegate;
                Intrinsics.checkNotNullParameter(mapper6, "$tmp0");
                return (Available) mapper6.invoke(obj);
            case 23:
                // The selector itself is never called: the result is read straight from the
                // QuadeNex's filter field.
                Intrinsics.checkNotNullParameter((ValueSelector) this.delegate, "$tmp0");
                return ((QuadeNex) obj).filter;
            case 24:
                return (Set) ((StageFilterExtractor) this.delegate).invoke(obj);
            case 28:
                OperationToQuadeNex mapper7 = (OperationToQuadeNex) this.delegate;
                Intrinsics.checkNotNullParameter(mapper7, "$tmp0");
                return (QuadeNex) mapper7.invoke(obj);
            // Any kind without a case above, such as 0 or 5, ends here, so the delegate must be a
            // ChildCompanyIdLambda and the argument a List.
            default:
                return (Operation) ((ChildCompanyIdLambda) this.delegate).invoke((List) obj);
        }
    }

    @Override
    public Object call(Object obj, Object obj2) {
        // Kind 5 yields a Boolean test on both arguments, 17 a List and 19 an Optional; other
        // kinds use the default.
        switch (kind) {
            case 5:
                Function2 predicate = (Function2) this.delegate;
                Intrinsics.checkNotNullParameter(predicate, "$tmp0");
                return (Boolean) predicate.invoke(obj, obj2);
            case 17:
                return (List) ((Function2) this.delegate).invoke(obj, obj2);
            case 19:
                Function2 lookup = (Function2) this.delegate;
                Intrinsics.checkNotNullParameter(lookup, "$tmp0");
                return (Optional) lookup.invoke(obj, obj2);
            default:
                // The default branch never calls the selector: it requires the first argument to
                // be Unit or null and returns the second argument unchanged, e.g. (Unit, "x")
                // gives "x".
                Intrinsics.checkNotNullParameter((SecondArgumentSelector) this.delegate, "$tmp0");
                Unit unit = (Unit) obj;
                return obj2;
        }
    }

    @Override
    public void accept(Object obj) {
        // Kind 25 runs a MultiStepLambda for its side effect; every other kind runs a
        // DispatchLambda, and any return value is discarded.
        switch (kind) {
            case 25:
                ((MultiStepLambda) this.delegate).invoke(obj);
                return;
            default:
                ((DispatchLambda) this.delegate).invoke(obj);
                return;
        }
    }

    /**
     * Stores the pair as given, with no check that kind and delegate agree, so a mismatch only
     * shows when a method is called.
     */
    public FunctionAdapter(Lambda delegate, int kind) { this.kind = kind; this.delegate = delegate; }

    @Override
    public Object call(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // Always uses the delegate as a BookingsWithSummaryFunction, whatever kind is; the
        // arguments are currency, bookings, amounts by booking id, attachments by booking id and
        // time zone, in that order.
        BookingsWithSummaryFunction combiner = (BookingsWithSummaryFunction) this.delegate;
        Intrinsics.checkNotNullParameter(combiner, "$tmp0");
        combiner.getClass();
        CurrencyCode currencyCode = (CurrencyCode) obj;
        List bookings = (List) obj2;
        Map amounts = (Map) obj3;
        Map attachments = (Map) obj4;
        DateTimeZone zone = (DateTimeZone) obj5;
        // bookings must not be null; zone and currencyCode are checked inside the loop, so an
        // empty list skips those checks, though currencyCode is checked again after the loop.
        Intrinsics.checkNotNull(bookings);
        Iterable iterable = bookings;
        // Presizes to the list's size, or to 10 when the iterable is not a Collection.
        int capacity = CollectionsKt.collectionSizeOrDefault(iterable, 10);
        ArrayList bookingDataList = new ArrayList<>(capacity);
        for (Booking booking : (Iterable<Booking>) iterable) {
            long dealId = booking.getId();
            DateTime startDate = booking.getStartAt();
            DateTime endDate = booking.getEndAt();
            Intrinsics.checkNotNull(zone);
            BigDecimal value = booking.getValue();
            Intrinsics.checkNotNull(currencyCode);
            Money money = new Money(value, currencyCode);
            Integer size = null;
            Money amount;
            // A missing amounts map leaves amount null for every booking, while a map without this
            // booking's id gives zero: with amounts {7: 12.50}, booking 7 gets 12.50 and booking 8
            // gets 0, both in the given currency.
            if (amounts != null) {
                // Looks up by the boxed long id, so map keys must be Long for entries to be found.
                BigDecimal amountValue = (BigDecimal) amounts.get(booking.getId());
                if (amountValue == null) {
                    amountValue = BigDecimal.ZERO;
                }
                Intrinsics.checkNotNull(amountValue);
                amount = new Money(amountValue, currencyCode);
            } else {
                amount = null;
            }
            String first;
            // With attachments {7: ["a", "b"]}, booking 7 gets first "a" and count 2; a booking
            // without an entry, or a null map, gets null and 0.
            if (attachments != null) {
                List items = (List) attachments.get(booking.getId());
                first = items != null ? (String) CollectionsKt.firstOrNull(items) : null;
            } else {
                first = null;
            }
            int count;
            if (attachments != null) {
                List items = (List) attachments.get(booking.getId());
                if (items != null) {
                    size = ((Collection) items).size();
                }
                if (size != null) {
                    count = size;
                } else {
                    count = 0;
                }
            } else {
                count = 0;
            }
            bookingDataList.add(new BookingData(dealId, startDate, endDate, zone, money, amount, first, count));
        }
        Intrinsics.checkNotNull(currencyCode);
        // The final flag is true exactly when an amounts map was supplied, even if that map was
        // empty.
        return new BookingsDataSourceImpl.BookingsWithSummaryInput(bookingDataList, currencyCode, amounts != null);
    }

    @Override
    public Object apply(Object obj) {
        // Kind 0 maps the input to a FilterChanged action; every other kind treats the delegate as
        // a predicate and returns its Boolean. Both branches reject a null input.
        switch (kind) {
            case 0:
                Function1 mapper = (Function1) this.delegate;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (QuameLixAction.FilterChanged) mapper.invoke(obj);
            default:
                Function1 predicate = (Function1) this.delegate;
                Intrinsics.checkNotNullParameter(predicate, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) predicate.invoke(obj);
        }
    }
}
