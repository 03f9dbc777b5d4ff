package com.selratia.base.util;

import android.os.Handler;

import org.joda.time.format.PeriodFormatter;
import timeutils.SyncTime;

import java.util.Timer;

import org.joda.time.MutablePeriod;
import org.joda.time.format.PeriodFormatterBuilder;

public abstract class TimeSpanTicker {
    public PeriodFormatter formatter;
    public MutablePeriod period;
    public Handler handler;
    public Timer timer;
    public SyncTime ticker;

    public static PeriodFormatter createFormatter() {
        // The builder state is set before each field is appended, so the order of these calls sets
        // the output.
        final int initialSetting = 5;
        final PeriodFormatterBuilder builder = new PeriodFormatterBuilder();
        builder.b = initialSetting;
        builder.b(4);
        builder.c(":", ":", true);
        // The middle field is printed by TextProvider, between the two colon separators.
        builder.append(new TextProvider(), null);
        builder.c(":", ":", true);
        builder.b = 4;
        builder.a = 2;
        builder.b(6);
        return builder.toFormatter();
    }
}
