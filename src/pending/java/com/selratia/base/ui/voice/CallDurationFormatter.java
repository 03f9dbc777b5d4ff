package com.selratia.base.ui.voice;

import org.joda.time.format.PeriodFormatter;

/**
 * Shared formatter for call durations: hours, minutes and seconds, each followed by its unit
 * letter and separated by spaces.
 */
public final class CallDurationFormatter {
    public static final PeriodFormatter durationFormatter;

    static {
        org.joda.time.format.PeriodFormatterBuilder builder = new org.joda.time.format.PeriodFormatterBuilder();
        builder.b = 5;
        builder.b(4);
        builder.appendSuffix("h");
        builder.c(" ", " ", true);
        builder.b = 4;
        builder.b(5);
        builder.appendSuffix("m");
        builder.c(" ", " ", true);
        builder.b = 4;
        builder.b(6);
        builder.appendSuffix("s");
        durationFormatter = builder.toFormatter();
    }
}
