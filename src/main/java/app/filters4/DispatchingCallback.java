/*
 * Adapts a stored target to RxJava 1 function types, a Play services success listener and an
 * RxJava 2 action. The int kind given at construction chooses, per method, which type the target
 * is cast to and invoked as. Because target is held as Object, a kind paired with the wrong target
 * only fails with ClassCastException when the callback runs. Here, kind 0 wraps
 * AttributeDataTypeMapper for FilterableAttributesProvider and kind 1 wraps
 * SortingPreviewStateMapper for SmartFilterRepository.
 */
package app.filters4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import app.bookings.ProductInfo;
import app.bookings2.BookingEditPresenter.AmountSelector;
import app.bookings2.BookingEditPresenter.BookingAmountAndCurrency;
import app.bookings2.BookingEditPresenter.BookingChangedFilter;
import app.bookings2.BookingEditPresenter;
import app.bookings2.BookingEditPresenter.BookingTimeDataCombiner;
import app.bookings2.BookingEditPresenter.BookingWithProductsPairer;
import app.bookings2.BookingEditPresenter.DiscardBookingValue;
import app.bookings2.BookingEditPresenter.EndDateWithZoneCombiner;
import app.bookings2.BookingEditPresenter.ExtractProductCurrency;
import app.bookings2.BookingEditPresenter.ExtractCurrencyCode;
import app.bookings2.BookingEditPresenter.ExtractProduct;
import app.bookings2.BookingEditPresenter.MoneyFromAmount;
import app.bookings2.BookingEditPresenter.NotContainedFilter;
import app.bookings2.BookingEditPresenter.StartDateWithZoneCombiner;
import app.bookings2.BookingEditPresenter.TotalAmountSum;
import app.bookings2.BookingEditPresenter.UnassignedProductMapper;
import app.filtering3.SortingPreviewState;

import com.selratia.base.quamelix.importhandlers.QuameLixService;
import com.selratia.base.ui.bookings.common.BookingNotFoundException;
import com.selratia.base.ui.bookings.common.DealNotFoundException;
import com.selratia.base.ui.bookings.common.Money;
import com.selratia.base.util.CurrencyCode;

import customfields.CommonCustomFieldListMapper;
import customfields.CustomFieldListConcatenator;
import customfields.CustomFieldListMapper;
import customfields.DealCustomFieldListMapper;
import customfields.LeadCustomFieldListMapper;

import java.math.BigDecimal;
import java.util.List;

// Forwards each callback to the wrapped target, selected by kind.
public final class DispatchingCallback implements rx.functions.Func1, com.google.android.gms.tasks.OnSuccessListener, io.reactivex.functions.Action, rx.functions.Func2, rx.functions.Func3 {
    /**
     * Selects the branch in each switch. Every listed value appears in exactly one method, and the
     * other switches send it to their default branch.
     */
    public final int kind;
    /**
     * Object the callback forwards to; it must be the type that the kind's branch casts it to.
     */
    public final Object target;

    /**
     * One-argument entry point. Most branches null-check the target, cast it to a specific
     * function class and cast the result to the expected type, so a result of another type throws
     * ClassCastException.
     */
    @Override
    public final Object call(Object obj) {
        switch (kind) {
            case 0:
                return (List) ((AttributeDataTypeMapper) target).invoke(obj);
            case 1:
                return (SortingPreviewState) ((SmartFilterRepository.SortingPreviewStateMapper) target).invoke(obj);
            case 4:
                Intrinsics.checkNotNullParameter((CustomFieldListMapper) target, "$tmp0");
                return (List) ((CustomFieldListMapper) target).invoke(obj);
            case 5:
                Intrinsics.checkNotNullParameter((CommonCustomFieldListMapper) target, "$tmp0");
                return (List) ((CommonCustomFieldListMapper) target).invoke(obj);
            case 7:
                Intrinsics.checkNotNullParameter((DealCustomFieldListMapper) target, "$tmp0");
                return (List) ((DealCustomFieldListMapper) target).invoke(obj);
            case 8:
                Intrinsics.checkNotNullParameter((LeadCustomFieldListMapper) target, "$tmp0");
                return (List) ((LeadCustomFieldListMapper) target).invoke(obj);
            case 11:
                Intrinsics.checkNotNullParameter((BookingAmountAndCurrency) target, "$tmp0");
                return (Pair) ((BookingAmountAndCurrency) target).invoke(obj);
            case 12:
                Intrinsics.checkNotNullParameter((UnassignedProductMapper) target, "$tmp0");
                return (ProductInfo) ((UnassignedProductMapper) target).invoke(obj);
            case 13:
                Intrinsics.checkNotNullParameter((NotContainedFilter) target, "$tmp0");
                return (Boolean) ((NotContainedFilter) target).invoke(obj);
            case 14:
                Intrinsics.checkNotNullParameter((ExtractProduct) target, "$tmp0");
                return (ProductInfo) ((ExtractProduct) target).invoke(obj);
            case 15:
                Intrinsics.checkNotNullParameter((ExtractProductCurrency) target, "$tmp0");
                return (CurrencyCode) ((ExtractProductCurrency) target).invoke(obj);
            case 18:
                Intrinsics.checkNotNullParameter((ExtractCurrencyCode) target, "$tmp0");
                return (CurrencyCode) ((ExtractCurrencyCode) target).invoke(obj);
            case 24:
                // Kind 24 accepts any Function1 without a null check, but the result must be a
                // BigDecimal.
                return (BigDecimal) ((Function1) target).invoke(obj);
            case 26:
                Intrinsics.checkNotNullParameter((TotalAmountSum) target, "$tmp0");
                return (BigDecimal) ((TotalAmountSum) target).invoke(obj);
            default:
                // Every unlisted kind, such as 2 or 3, treats the target as a Function1 returning
                // a String.
                return (String) ((Function1) target).invoke(obj);
        }
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        switch (kind) {
            case 6:
                Intrinsics.checkNotNullParameter((CustomFieldListConcatenator) target, "$tmp0");
                return (List) ((CustomFieldListConcatenator) target).invoke(obj, obj2);
            case 9:
                Intrinsics.checkNotNullParameter((DiscardBookingValue) target, "$tmp0");
                return (Unit) ((DiscardBookingValue) target).invoke(obj, obj2);
            case 19:
                Intrinsics.checkNotNullParameter((BookingTimeDataCombiner) target, "$tmp0");
                return (app.bookings2.BookingEditPresenter.BookingTimeData) ((BookingTimeDataCombiner) target).invoke(obj, obj2);
            case 20:
                Intrinsics.checkNotNullParameter((MoneyFromAmount) target, "$tmp0");
                return (Money) ((MoneyFromAmount) target).invoke(obj, obj2);
            case 21:
                Intrinsics.checkNotNullParameter((BookingChangedFilter) target, "$tmp0");
                return (Boolean) ((BookingChangedFilter) target).invoke(obj, obj2);
            // The default branch only null-checks the target and never invokes it. It casts the
            // first argument to Unit and returns the second as a BigDecimal, so a value of another
            // type throws ClassCastException.
            default:
                Intrinsics.checkNotNullParameter((AmountSelector) target, "$tmp0");
                Unit unit = (Unit) obj;
                return (BigDecimal) obj2;
        }
    }

    /**
     * Side-effect entry point: kinds 25, 17 and 10 invoke the target as a Function1 and drop its
     * result. Every other kind treats the target as a BookingEditPresenter and the argument as a
     * Throwable.
     */
    public final void callAction(Object obj){
            switch(kind)

            {
            case 25: {
            ((Function1) target).
            invoke(obj);
            return;
            }

            case 17: {
            ((Function1) target).invoke(obj);
            return;
            }

            case 10: {
            ((Function1) target).invoke(obj);
            return;
            }

            default:
            BookingEditPresenter presenter = (BookingEditPresenter) target;
            Throwable throwable = (Throwable) obj;
            Intrinsics.checkNotNullParameter(presenter, "this$0");
            // Only a missing deal or booking closes the screen through the presenter's navigation
            // helper; any other throwable propagates to the caller.
            boolean shouldNavigateBack =
            throwable instanceof DealNotFoundException || (throwable instanceof BookingNotFoundException);
            if (shouldNavigateBack) {
        presenter.navigationHelper.finish();
        } else {
            Intrinsics.checkNotNull(throwable);
            // rethrow throws the original throwable unchanged, checked types included, and never
            // returns; the outer throw only lets this branch end without a value.
            throw rethrow(throwable);
        }
        }
        }

        /**
         * Neither value is validated here, so a null target is caught only by the branches that
         * null-check it.
         */
        public DispatchingCallback(int i, Object obj) {
    this.kind = i;
    this.target = obj;
    }

    /**
     * Ignores kind and always casts the target to SortingPreviewStateMapper; the mapped state is
     * discarded.
     */
    @Override
    public final void onSuccess(Object obj) {
        ((SmartFilterRepository.SortingPreviewStateMapper) target).invoke(obj);
    }

    /**
     * Three-argument entry point: every branch returns the target's result as a Pair, and any
     * unlisted kind uses EndDateWithZoneCombiner.
     */
    @Override
    public final Object call(Object obj, Object obj2, Object obj3) {
        switch (kind) {
            case 16:
                Intrinsics.checkNotNullParameter((BookingWithProductsPairer) target, "$tmp0");
                return (Pair) ((BookingWithProductsPairer) target).invoke(obj, obj2, obj3);
            case 22:
                Intrinsics.checkNotNullParameter((StartDateWithZoneCombiner) target, "$tmp0");
                return (Pair) ((StartDateWithZoneCombiner) target).invoke(obj, obj2, obj3);
            default:
                Intrinsics.checkNotNullParameter((EndDateWithZoneCombiner) target, "$tmp0");
                return (Pair) ((EndDateWithZoneCombiner) target).invoke(obj, obj2, obj3);
        }
    }

    /**
     * Ignores kind: the target must be a QuameLixService, which this stops.
     */
    @Override
    public final void run() {
        int i = QuameLixService.defaultFlags;
        QuameLixService quameLixService = (QuameLixService) target;
        Intrinsics.checkNotNullParameter(quameLixService, "this$0");
        quameLixService.stopSelf();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable passes through as is and callers
        // need not declare checked exceptions.
        throw (T) thrown;
    }
}
