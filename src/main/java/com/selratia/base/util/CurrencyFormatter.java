/*
 * Formats money amounts for display. Values below one thousand use the platform currency format
 * for the default locale. Larger values are shortened by ShortNumberFormatter and wrapped in the
 * prefix and suffix read from that same format. The affixes are read once in the constructor and
 * reused on every call.
 */
package com.selratia.base.util;

import kotlin.jvm.internal.Intrinsics;
import android.content.res.Resources;

import app.currency3.ShortNumberFormatter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.util.Currency;

public final class CurrencyFormatter implements DecimalFormatter {
    /**
     * The threshold is compared with compareTo, which ignores scale, so 1000.00 counts as reaching
     * it.
     */
    public static final BigDecimal ONE_THOUSAND = BigDecimal.valueOf(1000L, 0);
    public final ShortNumberFormatter amountFormatter;
    public final NumberFormat currencyFormat;
    public final String positivePrefix;
    public final String negativePrefix;
    public final String positiveSuffix;
    public final String negativeSuffix;

    public CurrencyFormatter(Resources resources, Currency currency, int maxFractionDigits) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        this.amountFormatter = new ShortNumberFormatter(resources);
        NumberFormat currencyInstance = NumberFormat.getCurrencyInstance();
        currencyInstance.setCurrency(currency);
        // This cap affects only the path below one thousand. With 0, an amount such as 12.5 is
        // shown with no fraction digits.
        currencyInstance.setMaximumFractionDigits(maxFractionDigits);
        this.currencyFormat = currencyInstance;
        // The affix getters exist only on DecimalFormat. For any other NumberFormat the affixes
        // become empty strings, and the long path then shows only the short number.
        boolean isDecimalFormat = this.currencyFormat instanceof DecimalFormat;
        DecimalFormat decimalFormat = isDecimalFormat ? (DecimalFormat) this.currencyFormat : null;
        String positivePrefix = decimalFormat != null ? decimalFormat.getPositivePrefix() : null;
        this.positivePrefix = positivePrefix == null ? "" : positivePrefix;
        String negativePrefix = decimalFormat != null ? decimalFormat.getNegativePrefix() : null;
        this.negativePrefix = negativePrefix == null ? "" : negativePrefix;
        String positiveSuffix = decimalFormat != null ? decimalFormat.getPositiveSuffix() : null;
        this.positiveSuffix = positiveSuffix == null ? "" : positiveSuffix;
        String negativeSuffix = decimalFormat != null ? decimalFormat.getNegativeSuffix() : null;
        this.negativeSuffix = negativeSuffix != null ? negativeSuffix : "";
    }

    @Override
    public final String formatDecimal(BigDecimal value) {
        Intrinsics.checkNotNullParameter(value, "value");
        StringBuffer stringBuffer = new StringBuffer();
        FieldPosition fieldPosition = new FieldPosition(0);
        // For example, 999.99 goes through the full currency format, while 1000 or more is built
        // as prefix, then short form, then suffix.
        if (value.compareTo(ONE_THOUSAND) < 0) {
            this.currencyFormat.format(value, stringBuffer, fieldPosition);
        } else {
            stringBuffer.append(value.signum() >= 0 ? this.positivePrefix : this.negativePrefix);
            stringBuffer.append(this.amountFormatter.format(value));
            stringBuffer.append(value.signum() >= 0 ? this.positiveSuffix : this.negativeSuffix);
        }
        String formatted = stringBuffer.toString();
        Intrinsics.checkNotNullExpressionValue(formatted, "toString(...)");
        return formatted;
    }
}
