/*
 * Shows a positive count as formatted text and hides itself otherwise. Both constructors build the
 * same DelegatingFormatter, whose delegate is a ShortNumberFormatter over this view's resources,
 * and setCount passes each count through it.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.currency3.ShortNumberFormatter;

import formatting.DelegatingFormatter;

public class OptionalTextViewWithCount extends TextView {

    public final DelegatingFormatter formatter;

    public OptionalTextViewWithCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources localResources = getResources();
        final DelegatingFormatter countFormatter = new DelegatingFormatter(12, false);
        countFormatter.delegate = new ShortNumberFormatter(localResources);
        this.formatter = countFormatter;
    }

    public OptionalTextViewWithCount(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources localResources = getResources();
        final DelegatingFormatter countFormatter = new DelegatingFormatter(12, false);
        countFormatter.delegate = new ShortNumberFormatter(localResources);
        this.formatter = countFormatter;
    }

    public void setCount(Integer count) {
        final Integer n = count;
        // Null, zero and negative counts all hide the view with GONE and leave the old text in
        // place. A count of 5 instead makes the view visible and sets its text from formatDecimal
        // applied to BigDecimal 5.
        if (n != null && n > 0) {
            this.setVisibility(View.VISIBLE);
            this.setText((CharSequence)this.formatter.formatDecimal(java.math.BigDecimal.valueOf(n.longValue())));
        }
        else {
            this.setVisibility(View.GONE);
        }
    }
}
