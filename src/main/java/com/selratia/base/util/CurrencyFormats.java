/*
 * Builds a two-decimal number formatter for a currency code, using the cached app currency when
 * none is given and plain number formatting when the JDK has no Currency for the code.
 */
package com.selratia.base.util;

import com.selratia.base.ui.emails.MappingFunction;

import java.text.NumberFormat;

public final class CurrencyFormats {

    public static final MappingFunction formatter = new MappingFunction(29);

    public static LocalizedNumberFormatter currencyFormat(final String currencyCode) {
        NumberFormat numberFormat = null;
        CurrencyCode code = currencyCode != null
                ? CurrencyCode.Factory.of(currencyCode)
                : CurrencyCode.Factory.of(CachedValues.currencyCode.get());

        if (code.getCurrency() != null) {
            numberFormat = NumberFormat.getCurrencyInstance();
            numberFormat.setCurrency(code.getCurrency());
        }

        if (numberFormat == null) {
            numberFormat = NumberFormat.getInstance();
        }

        // Both paths are pinned to exactly two fraction digits, so 3.5 formats as 3.50 and 1.239
        // rounds to 1.24.
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(2);

        return new LocalizedNumberFormatter(numberFormat);
    }
}
