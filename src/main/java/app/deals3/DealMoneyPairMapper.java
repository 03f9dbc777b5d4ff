/*
 * A shared two-argument function that pairs a deal with a total. Both the total and the deal's
 * scope become Money in the deal's currency, and they are returned together as a DealConsumption
 * with the total first.
 */
package app.deals3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selratia.base.api.model.Deal;
import com.selratia.base.ui.bookings.common.Money;
import com.selratia.base.util.CurrencyCode;

import deals.DealConsumption;

import kotlin.jvm.functions.Function2;

import java.math.BigDecimal;
import java.util.HashMap;

public final class DealMoneyPairMapper extends Lambda implements Function2 {
    public static final DealMoneyPairMapper INSTANCE = new DealMoneyPairMapper(2);

    @Override
    public final Object invoke(Object dealValue, Object totalValue) {
        Deal deal = (Deal) dealValue;
        BigDecimal total = (BigDecimal) totalValue;
        final HashMap instances = CurrencyCode.instances;
        String currency = deal.currency;

        Intrinsics.checkNotNullExpressionValue(currency, "currency");

        // One CurrencyCode is built from the deal's currency string and used for both amounts, so
        // the two Money values always share a currency.
        CurrencyCode currencyCode = CurrencyCode.Factory.of(currency);

        // A null total throws here, before any Money is built.
        Intrinsics.checkNotNull(total);

        final Money totalMoney = new Money(total, currencyCode);

        BigDecimal scope = deal.scope;

        // A null scope throws after the total's Money has been built but before the result exists.
        Intrinsics.checkNotNullExpressionValue(scope, "scope");

        final Money scopeMoney = new Money(scope, currencyCode);

        return new DealConsumption(totalMoney, scopeMoney);
    }

    public DealMoneyPairMapper(int arity) {
        super(arity);
    }
}
