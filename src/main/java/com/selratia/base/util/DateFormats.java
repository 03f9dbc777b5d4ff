package com.selratia.base.util;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formatters for the date skeletons the app shows; each skeleton becomes the default locale's best
 * pattern for it.
 */
public final class DateFormats {

    public enum DateFormat2 {
        MMM,
        MMMM,
        MMMdd,
        MMMddEEE,
        MMMMddEEE,
        MMddyy,
        HHmm,
        hhmma,
        yyyyMMMd,
        yyyyMMMdd,
        yyyyMMMddHHmm,
        yyyyMMMddhhmma
    }

    public static DateFormatter getFormatter(DateFormat2 format) {
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), format.name());
        return new SimpleDateTimeFormatter(new SimpleDateFormat(pattern, Locale.getDefault()));
    }
}
