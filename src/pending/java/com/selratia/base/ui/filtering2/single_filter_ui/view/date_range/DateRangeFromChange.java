package com.selratia.base.ui.filtering2.single_filter_ui.view.date_range;

import app.filter3.FilterValues;

import app.collectionutil.k_2;
import app.collectionutil.l_2;

import org.joda.time.DateTime;

import ru.n_2;

/**
 * Callback for a new start date. It keeps the range ordered by pulling the end date forward when
 * it would fall before the new start.
 */
public final class DateRangeFromChange extends l_2 implements ev.l_2 {
    public final FilterValues.RangeValues<DateTime> range;
    public final ev.l_2 onRangeChanged;

    public DateRangeFromChange(FilterValues.RangeValues range, ev.l_2 onRangeChanged) {
        super(1);
        this.range = range;
        this.onRangeChanged = onRangeChanged;
    }

    @Override
    public final Object invoke(Object arg) {
        DateTime it = (DateTime) arg;
        k_2.f(it, "newFrom");
        DateTime toDay = (DateTime) this.range.to;
        // When the new start is after the current end, both ends become the new start. For
        // example, from=Mar 10 against to=Mar 5 gives Mar 10–Mar 10.
        FilterValues.RangeValues newRange = new FilterValues.RangeValues(it, it.g(toDay) ? it : toDay);
        this.onRangeChanged.invoke(newRange);
        return n_2.a;
    }
}
