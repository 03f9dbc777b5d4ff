package com.selratia.base.ui.filtering2.single_filter_ui.view.date_range;

import app.filter3.FilterValues;

import app.collectionutil.k_2;
import app.collectionutil.l_2;

import org.joda.time.DateTime;

import ru.n_2;

/**
 * Callback for a new end date. It mirrors DateRangeFromChange and moves the start back when it
 * would come after the new end.
 */
public final class DateRangeToChange extends l_2 implements ev.l_2 {
    public final FilterValues.RangeValues<DateTime> range;
    public final ev.l_2 onRangeChanged;

    public DateRangeToChange(FilterValues.RangeValues range, ev.l_2 onRangeChanged) {
        super(1);
        this.range = range;
        this.onRangeChanged = onRangeChanged;
    }

    @Override
    public final Object invoke(Object arg) {
        DateTime it = (DateTime) arg;
        k_2.f(it, "newTo");
        DateTime fromDate = (DateTime) this.range.from;
        // This compares the from value with the new end's epoch millis, and replaces from with the
        // new end when from is later. The result is a one-day range instead of an inverted one.
        FilterValues.RangeValues newRange = new FilterValues.RangeValues(xw.c_2.d(fromDate) > it.b() ? it : fromDate, it);
        this.onRangeChanged.invoke(newRange);
        return n_2.a;
    }
}
