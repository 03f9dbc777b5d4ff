/*
 * Period printer for the minutes field alone. It pads the minutes to one digit when there are no
 * hours and fewer than ten minutes, and to two digits otherwise.
 */
package com.selratia.base.util;

import org.joda.time.DurationFieldType;

import org.joda.time.ReadablePeriod;

public final class TextProvider implements org.joda.time.format.PeriodPrinter {
    @Override
    public final int calculatePrintedLength(ReadablePeriod period, java.util.Locale locale) {
        // Zero hours and 5 minutes give width 1 ("5"); one hour and 5 minutes give width 2 ("05");
        // 12 minutes give "12".
        return period.get(DurationFieldType.hours()) == 0 && period.get(DurationFieldType.minutes()) < 10 ? 1 : 2;
    }

    @Override
    public final int countFieldsToPrint(ReadablePeriod period, int limit, java.util.Locale locale) {
        // Always claims one field, so the minutes are printed even when zero.
        return 1;
    }

    @Override
    public final void printTo(StringBuffer stringBuffer, ReadablePeriod period, java.util.Locale locale) {
        org.joda.time.format.FormatUtils.appendPaddedInteger(stringBuffer, period.get(DurationFieldType.minutes()), calculatePrintedLength(period, locale));
    }

    @Override
    public final void printTo(java.io.Writer writer, ReadablePeriod period, java.util.Locale locale) throws java.io.IOException {
        org.joda.time.format.FormatUtils.appendPaddedInteger(writer, period.get(DurationFieldType.minutes()), calculatePrintedLength(period, locale));
    }
}
