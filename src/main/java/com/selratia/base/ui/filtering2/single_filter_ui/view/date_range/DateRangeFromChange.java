/*
 * Handles a newly picked start date by building a replacement range from it and the stored range's
 * end, then passing that range to onRangeChanged.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.date_range;

import kotlin.jvm.functions.Function1;
import app.filter3.FilterValues;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.joda.time.DateTime;

import kotlin.Unit;

public final class DateRangeFromChange extends Lambda implements Function1 {
    public final FilterValues.RangeValues<DateTime> range;
    public final Function1 onRangeChanged;

    public DateRangeFromChange(FilterValues.RangeValues range, Function1 onRangeChanged) {
        super(1);
        this.range = range;
        this.onRangeChanged = onRangeChanged;
    }

    @Override
    public final Object invoke(Object arg) {
        DateTime it = (DateTime) arg;
        Intrinsics.checkNotNullParameter(it, "newFrom");
        DateTime toDay = this.range.to;
        // If the new start is later than the end, the end is moved to the new start, so range 1–10
        // March with start 15 March gives 15–15 March. An equal start keeps the end, and a null
        // end stays null.
        FilterValues.RangeValues newRange = new FilterValues.RangeValues(it, toDay != null && it.isAfter(toDay) ? it : toDay);
        this.onRangeChanged.invoke(newRange);
        return Unit.INSTANCE;
    }
}
