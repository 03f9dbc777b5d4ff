/*
 * Maps an emitted Deal to the CurrencyCode built from its currency string. BookingsDataFunction
 * uses it for the currency slot, and BookingsDataMapper attaches that currency to its totals.
 */
package app.bookings3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.api.model.Deal;
import com.selratia.base.util.CurrencyCode;

public final class DealCurrencyFunction extends Lambda implements Function1 {
    public static final DealCurrencyFunction INSTANCE = new DealCurrencyFunction(1);

    public DealCurrencyFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Deal deal = (Deal) obj;
        String currency = deal.currency;
        // A deal without a currency fails here instead of passing null on.
        Intrinsics.checkNotNullExpressionValue(currency, "currency");
        return CurrencyCode.Factory.of(currency);
    }
}
