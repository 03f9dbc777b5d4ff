package com.selratia.base.widget;

import android.widget.NumberPicker;

import com.selratia.base.R;

/**
 * Shows a quarter number as localized text from the date_quarter string.
 */
public final class QuarterFormatter implements NumberPicker.Formatter {
    public final InlineDatePickerView.QuarterPicker quarterPicker;

    public QuarterFormatter(InlineDatePickerView.QuarterPicker quarterPicker) {
        this.quarterPicker = quarterPicker;
    }

    @Override
    public final String format(int quarter) {
        return quarterPicker.this$0.getContext().getString(R.string.date_quarter, Integer.valueOf(quarter));
    }
}
