/*
 * Base state for a running elapsed-time display: a formatter, a mutable period, a handler, a timer
 * and a start instant.
 */
package com.selratia.base.util;

import android.os.Handler;

import org.joda.time.format.PeriodFormatter;
import org.joda.time.Instant;

import java.util.Timer;

import org.joda.time.MutablePeriod;
import org.joda.time.format.PeriodFormatterBuilder;

public abstract class TimeSpanTicker {
    public PeriodFormatter formatter;
    public MutablePeriod period;
    public Handler handler;
    public Timer timer;
    public Instant ticker;

    /**
     * Builds an optional-hours clock format. Hours are printed only when nonzero, minutes come
     * from TextProvider, and seconds always use two digits. For example, 65 seconds prints "1:05"
     * and 1 h 2 m 3 s prints "1:02:03".
     */
    public static PeriodFormatter createFormatter() {
        final PeriodFormatterBuilder builder = new PeriodFormatterBuilder();
        builder.printZeroNever();
        builder.appendHours();
        builder.appendSeparator(":");
        builder.append(new TextProvider(), null);
        builder.appendSeparator(":");
        builder.printZeroAlways();
        builder.minimumPrintedDigits(2);
        builder.appendSeconds();
        return builder.toFormatter();
    }
}
