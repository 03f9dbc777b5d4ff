/*
 * Builds its two text views in code and adds them in order, so the first filter's text comes
 * before the second's. Each setter changes only its own view.
 */
package com.selratia.base.ui.filtering2.filter_by;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the readable values of two filters that belong together, one text each.
 */
public class DoubleFilterLayout extends LinearLayout {

    public final TextView firstFilter;
    public final TextView secondFilter;

    public DoubleFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        firstFilter = new TextView(context);
        secondFilter = new TextView(context);
        addView(firstFilter);
        addView(secondFilter);
    }

    public void setFirstFilter(String text) {
        firstFilter.setText(text);
    }

    public void setSecondFilter(String text) {
        secondFilter.setText(text);
    }
}
