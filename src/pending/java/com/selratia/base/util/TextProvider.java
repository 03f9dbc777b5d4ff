package com.selratia.base.util;

import org.joda.time.DurationFieldType;

import timebase.PeriodValues;

public final class TextProvider implements org.joda.time.format.PeriodPrinter {
    @Override
    public final int a(PeriodValues period) {
        // Returns 1 when the u field is zero and the v field is below 10, otherwise 2; for example
        // u=0, v=7 gives 1, while v=12 gives 2.
        return period.getValue(DurationFieldType.u) == 0 && period.getValue(DurationFieldType.v) < 10 ? 1 : 2;
    }

    @Override
    public final int b(PeriodValues period, int limit) {
        return 1;
    }

    @Override
    public final void c(StringBuffer stringBuffer, PeriodValues period) {
        // Prints the v field padded to the width chosen by a for this period.
        org.joda.time.format.FormatUtils.b(stringBuffer, period.getValue(DurationFieldType.v), a(period));
    }
}
