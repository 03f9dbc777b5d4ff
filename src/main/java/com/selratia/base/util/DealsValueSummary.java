/*
 * Value object pairing a currency, a total amount and a deal count, with hand-written equality,
 * hashing and string form. The forecasted value appears only as a constant null.
 */
package com.selratia.base.util;

import java.math.BigDecimal;

import hashing.HashCodes;
import kotlin.jvm.internal.Intrinsics;
import text.StringBuilderHelper;

public final class DealsValueSummary {
    public final CurrencyCode currency;
    public final BigDecimal totalValue;
    public final int dealsCount;

    public DealsValueSummary(CurrencyCode currency, BigDecimal totalValue, int dealsCount) {
        this.currency = currency;
        this.totalValue = totalValue;
        this.dealsCount = dealsCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DealsValueSummary)) return false;

        DealsValueSummary that = (DealsValueSummary) o;

        if (!currency.equals(that.currency)) {
            return false;
        }

        // Compare objects with equals()
        if (!totalValue.equals(that.totalValue)) {
            // BigDecimal.equals also compares scale, so totals of 1.0 and 1.00 make two summaries
            // unequal even though compareTo says they match.
            return false;
        }
        // the forecasted value is always null
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }

        return dealsCount == that.dealsCount;
    }

    @Override
    public final int hashCode() {
        // Hashes the currency through its currencyCode field times 31; HashCodes.combine then
        // receives totalValue with 961, which is 31 squared.
        int result = currency.currencyCode.hashCode() * 31;
        int combined = HashCodes.combine(totalValue, result, 961);
        // The deal count is added last, without a multiplier.
        return Integer.hashCode(dealsCount) + combined;
    }

    @Override
    public final String toString() {
        // Prints forecastedValue as a literal null; appendAndClose is given the count and the
        // closing parenthesis.
        return StringBuilderHelper.appendAndClose(new StringBuilder("DealsValueSummary(currency=").append(currency).append(", totalValue=").append(totalValue)
                .append(", forecastedValue=null, dealsCount="), dealsCount, ')');
    }
}
