/*
 * Shows the current time of day and refreshes it at each minute boundary while attached. Attaching
 * posts this Runnable to the handler. Each run formats the current instant and schedules the next
 * run, and detaching removes any pending run.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import org.joda.time.Instant;

import app.timeformat.FormatterFactory;
import app.timeformat.RuleBasedInstantFormatter;

public class TimeIndicatorView extends TextView implements Runnable {

    public final RuleBasedInstantFormatter formatter = FormatterFactory.timeOfDay();
    public final Handler handler = new Handler();

    public TimeIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.post(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        final Instant now = new Instant();

        final Resources resources = getResources();
        setText(formatter.format(now, resources));
        invalidate();

        long timeMillis = System.currentTimeMillis();
        // round up to the start of the next minute
        final long wakeUpTimeMillis = (timeMillis + 60 * 1000 - 1) / 60000 * 60000;

        // At 125000 ms the wake-up time is 180000, so the next run comes 55000 ms later, right at
        // the minute change.
        handler.postDelayed(this, wakeUpTimeMillis - timeMillis);
    }
}
