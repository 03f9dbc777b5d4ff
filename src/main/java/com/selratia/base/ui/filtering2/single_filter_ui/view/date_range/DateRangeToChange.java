/*
 * Handles a newly picked end date by pairing it with the stored range's start and passing the new
 * range to onRangeChanged, mirroring the start-date handler.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.date_range;

import kotlin.jvm.functions.Function1;
import app.filter3.FilterValues;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.joda.time.DateTime;

import kotlin.Unit;

public final class DateRangeToChange extends Lambda implements Function1 {
    public final FilterValues.RangeValues<DateTime> range;
    public final Function1 onRangeChanged;

    public DateRangeToChange(FilterValues.RangeValues range, Function1 onRangeChanged) {
        super(1);
        this.range = range;
        this.onRangeChanged = onRangeChanged;
    }

    @Override
    public final Object invoke(Object arg) {
        DateTime it = (DateTime) arg;
        Intrinsics.checkNotNullParameter(it, "newTo");
        DateTime fromDate = this.range.from;
        // The millisecond comparison keeps the start only when it is not later than the new end,
        // so start 10 March with end 5 March gives 5–5 March. A null start stays null.
        FilterValues.RangeValues newRange = new FilterValues.RangeValues(fromDate != null && org.joda.time.DateTimeUtils.getInstantMillis(fromDate) > it.getMillis() ? it : fromDate, it);
        this.onRangeChanged.invoke(newRange);
        return Unit.INSTANCE;
    }
}
