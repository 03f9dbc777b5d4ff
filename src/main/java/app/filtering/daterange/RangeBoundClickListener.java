/*
 * Clears one bound of a range when tapped. It builds a new RangeValues with that bound set to
 * null, keeps the other bound, and passes the result to the callback. The existing range object is
 * never changed.
 */
package app.filtering.daterange;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.filter3.FilterValues;

public final class RangeBoundClickListener implements View.OnClickListener {

    /**
     * 0 clears the lower bound, and any other value clears the upper bound.
     */
    public final int mode;
    public final Function1 callback;
    public final FilterValues.RangeValues range;

    public RangeBoundClickListener(Function1 contactSelectionListener, FilterValues.RangeValues rangeValues, int mode) {
        this.mode = mode;
        this.callback = contactSelectionListener;
        this.range = rangeValues;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Clears the lower bound of the range.
                Function1 contactSelectionListener = this.callback;
                FilterValues.RangeValues rangeValues = this.range;
                Intrinsics.checkNotNullParameter(rangeValues, "$range");
                // Example: the range (5, 10) becomes (null, 10).
                contactSelectionListener.invoke(new FilterValues.RangeValues(null, rangeValues.to));
                return;
            default:
                // Clears the upper bound of the range.
                Function1 contactSelectionListener2 = this.callback;
                FilterValues.RangeValues rangeValues2 = this.range;
                Intrinsics.checkNotNullParameter(rangeValues2, "$range");
                // Example: the range (5, 10) becomes (5, null).
                contactSelectionListener2.invoke(new FilterValues.RangeValues(rangeValues2.from, null));
                return;
        }
    }
}
