/*
 * Turns a LocalDate into display text using Android resources. The date becomes the instant at the
 * start of its day, a formatting rule is chosen for that instant, and the rule's formatter renders
 * it with the rule's adapter. The rule list is empty, so firstMatch finds nothing and the year,
 * month-name, day fallback rule is the one used.
 */
package app.bookings2;

import android.content.res.Resources;

import checks.Preconditions;

import kotlin.jvm.internal.Intrinsics;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.FluentIterable;

import app.filtering.loaders.DispatchPredicate;

import org.joda.time.Instant;
import org.joda.time.LocalDate;

import app.timeformat.DateBucket;
import app.timeformat.DatePattern;
import app.timeformat.DayRule;
import app.timeformat.TimeTextFormatter;
import app.timeformat.ZoneClock;

public final class BookingDateFormatter {
    public final Resources resources;

    public BookingDateFormatter(Resources resources) {
        this.resources = resources;
    }

    public final String formatDate(LocalDate date) {
        ZoneClock nowClock = ZoneClock.DEFAULT;
        Preconditions.checkNonnegative(4, "initialCapacity");
        Object[] rules = new Object[4];
        DatePattern pattern = DatePattern.YEAR_MONTH_NAME_MONTH_DAY;
        DayRule fallbackRule = new DayRule(DateBucket.INFINITY, pattern, nowClock);
        ImmutableList ruleList = ImmutableList.of();
        // A null zone makes Joda use the default time zone, so the instant depends on the device's
        // zone setting.
        Instant instant = date.toDateTimeAtStartOfDay(null).toInstant();
        // rule chosen for the instant, with fallbackRule as the default
        DayRule rule = (DayRule) FluentIterable.from(ruleList).firstMatch(new DispatchPredicate(25, instant)).or(fallbackRule);
        TimeTextFormatter formatter = rule.formatter;
        Resources resources = this.resources;
        String text = formatter.format(instant, rule.adapter, resources);
        // If the formatter returns null, this throws instead of returning null to the caller.
        Intrinsics.checkNotNullExpressionValue(text, "format(...)");
        return text;
    }
}
