/*
 * Formats numbers for display through one of two helpers chosen by the constructor: a NumberFormat
 * for BigDecimal values, or a CompanyRelations whose delegate is a ShortNumberFormatter built from
 * resources for long and int values. Both kinds are kept in the same untyped field and cast back
 * on each call.
 */
package com.selratia.base.util;

import android.content.res.Resources;

import notification.CompanyRelations;
import app.hybrid2.TimeFormatter;
import java.math.BigDecimal;
import java.text.NumberFormat;
import kotlin.jvm.internal.Intrinsics;
import app.currency3.ShortNumberFormatter;

public final class LocalizedNumberFormatter implements DecimalFormatter, TimeFormatter {
    /**
     * Holds a NumberFormat or a CompanyRelations; formatDecimal needs the first and formatMillis
     * and format need the second, otherwise the cast throws ClassCastException.
     */
    public final Object formatter;

    public LocalizedNumberFormatter(NumberFormat numberFormat) {
        this.formatter = numberFormat;
    }

    public LocalizedNumberFormatter(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        CompanyRelations companyRelations = new CompanyRelations(12, false);
        companyRelations.delegate = new ShortNumberFormatter(resources);
        this.formatter = companyRelations;
    }

    @Override // app.hybrid2.TimeFormatter
    public String formatMillis(long millis) {
        CompanyRelations companyRelations = (CompanyRelations) this.formatter;
        String formatted = companyRelations.formatNumber(millis);
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }

    @Override // com.selratia.base.util.DecimalFormatter
    public String formatDecimal(BigDecimal value) {
        return ((NumberFormat) this.formatter).format(value);
    }

    @Override // app.hybrid2.TimeFormatter
    public String format(int i) {
        return formatMillis(i);
    }
}
