/*
 * Builds one shared Joda PeriodFormatter when the class loads. It prints hours only when they are
 * nonzero, and always prints minutes and seconds, each with a letter suffix and separated by
 * spaces. For example, 0h 3m 7s prints as "3m 7s" and 1h 0m 5s prints as "1h 0m 5s".
 */
package com.selratia.base.ui.voice;

import org.joda.time.format.PeriodFormatter;

public final class CallDurationFormatter {
    public static final PeriodFormatter durationFormatter;

    static {
        org.joda.time.format.PeriodFormatterBuilder builder = new org.joda.time.format.PeriodFormatterBuilder();
        builder.printZeroNever();
        builder.appendHours();
        builder.appendSuffix("h");
        builder.appendSeparator(" ", " ");
        builder.printZeroAlways();
        builder.appendMinutes();
        builder.appendSuffix("m");
        builder.appendSeparator(" ", " ");
        builder.printZeroAlways();
        builder.appendSeconds();
        builder.appendSuffix("s");
        durationFormatter = builder.toFormatter();
    }
}
