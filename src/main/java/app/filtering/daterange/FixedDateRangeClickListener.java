/*
 * Handles a tap on either end of a fixed date range editor by opening a date picker seeded with
 * that end's current date. The mode chooses the end: 0 for the start, and any other value for the
 * end. The picked date goes through a from-change or to-change object that wraps the same range
 * and callback, so the callback receives the updated range.
 */
package app.filtering.daterange;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.selratia.base.ui.filtering2.single_filter_ui.view.date_range.DateRangeFromChange;
import com.selratia.base.ui.filtering2.single_filter_ui.view.date_range.DateRangeToChange;
import com.selratia.base.ui.filtering2.single_filter_ui.view.date_range.FixedDateRangeFieldsModel;

import app.filter3.FilterValues;

import org.joda.time.DateTime;

public final class FixedDateRangeClickListener implements View.OnClickListener {

    /**
     * 0 selects the start date, and any other value selects the end date.
     */
    public final int mode;
    public final FixedDateRangeFieldsModel.FixedDateRangeEditHolder holder;
    public final FilterValues.RangeValues range;
    /**
     * Handed on to the change object, which the date picker uses to report the new range.
     */
    public final Function1 callback;

    public FixedDateRangeClickListener(FixedDateRangeFieldsModel.FixedDateRangeEditHolder holder, FilterValues.RangeValues rangeValues, Function1 contactSelectionListener, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.range = rangeValues;
        this.callback = contactSelectionListener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                FixedDateRangeFieldsModel.FixedDateRangeEditHolder fixedDateRangeEditHolder = this.holder;
                Intrinsics.checkNotNullParameter(fixedDateRangeEditHolder, "this$0");
                FilterValues.RangeValues rangeValues = this.range;
                Intrinsics.checkNotNullParameter(rangeValues, "$range");
                Function1 callback = this.callback;
                // The start date is cast to DateTime, so the range's from value must be a DateTime
                // or null.
                fixedDateRangeEditHolder.showDatePicker((DateTime) rangeValues.from, new DateRangeFromChange(rangeValues, callback));
                return;
            default:
                FixedDateRangeFieldsModel.FixedDateRangeEditHolder fixedDateRangeEditHolder2 = this.holder;
                Intrinsics.checkNotNullParameter(fixedDateRangeEditHolder2, "this$0");
                FilterValues.RangeValues rangeValues2 = this.range;
                Intrinsics.checkNotNullParameter(rangeValues2, "$range");
                Function1 callback2 = this.callback;
                // Same as the start case but for the end date, with DateRangeToChange.
                fixedDateRangeEditHolder2.showDatePicker((DateTime) rangeValues2.to, new DateRangeToChange(rangeValues2, callback2));
                return;
        }
    }
}
