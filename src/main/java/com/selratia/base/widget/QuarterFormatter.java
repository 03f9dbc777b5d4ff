/*
 * Formats each quarter value of a number picker through a string resource read from the picker's
 * context, so the text follows that context's resources.
 */
package com.selratia.base.widget;

import android.widget.NumberPicker;

import com.selratia.base.R;

public final class QuarterFormatter implements NumberPicker.Formatter {
    public final NumberPicker quarterPicker;

    public QuarterFormatter(NumberPicker quarterPicker) {
        this.quarterPicker = quarterPicker;
    }

    @Override
    public final String format(int quarter) {
        return quarterPicker.getContext().getString(R.string.date_quarter, Integer.valueOf(quarter));
    }
}
