/*
 * Builds the app's date and time formatters as ordered rule lists. Each factory method pairs
 * buckets with patterns or templates, adds one fallback rule, and hands them to
 * RuleBasedInstantFormatter or RuleBasedRangeFormatter. Those formatters take the first rule whose
 * bucket matches and otherwise use the fallback, so where buckets overlap, list order decides
 * which text wins. Every rule shares ZoneClock.DEFAULT, and each call returns a new formatter.
 */
package app.timeformat;

import android.content.Context;
import android.content.res.Resources;

import checks.Preconditions;

import com.selratia.base.R;
import com.google.common.collect.ImmutableList;

import org.joda.time.Instant;

public final class FormatterFactory {

    /**
     * Marker type for whatever a rule's bucket and formatter need to read an instant; ZoneClock is
     * the implementation used here.
     */
    public interface DateAdapter {
    }

    /**
     * Formats a single instant; RuleBasedInstantFormatter is the implementation built here.
     */
    public interface InstantFormatter {
        String format(Instant instant, Resources resources);
    }

    /**
     * Formats a start and end pair; DateRangeFormatter and RuleBasedRangeFormatter both implement
     * it.
     */
    public interface RangeFormatter {
        String format(Instant start, Instant end, Context context);
    }

    /**
     * With no rules, the fallback pattern applies to every instant.
     */
    public static RuleBasedInstantFormatter dateTime() {
        ZoneClock zoneClock = ZoneClock.DEFAULT;
        // Empty rule list, as built by an unused builder of initial capacity 4
        Preconditions.checkNonnegative(4, "initialCapacity");
        return new RuleBasedInstantFormatter(ImmutableList.of(), new DayRule(DateBucket.INFINITY, DatePattern.YEAR_MONTH_NAME_MONTH_DAY_HOUR_MINUTE, zoneClock));
    }

    /**
     * Same rule set as dateTime(), returned as a separate instance.
     */
    public static RuleBasedInstantFormatter dateTimeAlt() {
        ZoneClock zoneClock = ZoneClock.DEFAULT;
        Preconditions.checkNonnegative(4, "initialCapacity");
        return new RuleBasedInstantFormatter(ImmutableList.of(), new DayRule(DateBucket.INFINITY, DatePattern.YEAR_MONTH_NAME_MONTH_DAY_HOUR_MINUTE, zoneClock));
    }

    /**
     * Completed-state text: today and yesterday use argument-free templates, and any other day
     * fills a template with the date.
     */
    public static RuleBasedInstantFormatter engageCompletedText() {
        // Untyped builder; RuleBasedInstantFormatter casts each element back to DayRule, so only
        // DayRule instances belong here.
        ImmutableList.Builder builder = new ImmutableList.Builder();
        ZoneClock zoneClock = ZoneClock.DEFAULT;
        // With no parts, the resource is formatted with no arguments, so the instant does not
        // appear in the text.
        builder.add(new DayRule(DateBucket.TODAY, new TemplateFormatter(R.string.engage_completed_today, new TimeTextFormatter[0]), zoneClock));
        builder.add(new DayRule(DateBucket.YESTERDAY, new TemplateFormatter(R.string.engage_completed_yesterday, new TimeTextFormatter[0]), zoneClock));
        // The pattern's date text becomes the template's single format argument. The fallback's
        // bucket is never tested, so it covers every instant the two rules miss.
        return new RuleBasedInstantFormatter(builder.build(), new DayRule(DateBucket.INFINITY, new TemplateFormatter(R.string.engage_completed_on_template, DatePattern.YEAR_MONTH_NAME_MONTH_DAY), zoneClock));
    }

    /**
     * Scheduled-email text; the MINUTE rule sits first, so where it overlaps TODAY the sending-now
     * text wins.
     */
    public static RuleBasedInstantFormatter engageEmailScheduledText() {
        ImmutableList.Builder builder = new ImmutableList.Builder();
        ZoneClock zoneClock = ZoneClock.DEFAULT;
        builder.add(new DayRule(DateBucket.MINUTE, DatePattern.SENDING_NOW, zoneClock));
        builder.add(new DayRule(DateBucket.TODAY, new TemplateFormatter(R.string.engage_email_scheduled_today, new TimeTextFormatter[0]), zoneClock));
        builder.add(new DayRule(DateBucket.TOMORROW, new TemplateFormatter(R.string.engage_email_scheduled_tomorrow, new TimeTextFormatter[0]), zoneClock));
        return new RuleBasedInstantFormatter(builder.build(), new DayRule(DateBucket.INFINITY, new TemplateFormatter(R.string.engage_email_sending_at, DatePattern.YEAR_MONTH_NAME_MONTH_DAY), zoneClock));
    }

    /**
     * Schedule text: argument-free templates for today and tomorrow, and a dated template
     * otherwise.
     */
    public static RuleBasedInstantFormatter engageScheduleText() {
        ImmutableList.Builder builder = new ImmutableList.Builder();
        ZoneClock zoneClock = ZoneClock.DEFAULT;
        builder.add(new DayRule(DateBucket.TODAY, new TemplateFormatter(R.string.engage_schedule_today, new TimeTextFormatter[0]), zoneClock));
        builder.add(new DayRule(DateBucket.TOMORROW, new TemplateFormatter(R.string.engage_schedule_tomorrow, new TimeTextFormatter[0]), zoneClock));
        return new RuleBasedInstantFormatter(builder.build(), new DayRule(DateBucket.INFINITY, new TemplateFormatter(R.string.engage_schedule_on, DatePattern.YEAR_MONTH_NAME_MONTH_DAY), zoneClock));
    }

    /**
     * Always the YEAR_MONTH_NAME_MONTH_DAY pattern, since the rule list is empty.
     */
    public static RuleBasedInstantFormatter fullDate() {
        ZoneClock zoneClock = ZoneClock.DEFAULT;
        Preconditions.checkNonnegative(4, "initialCapacity");
        return new RuleBasedInstantFormatter(ImmutableList.of(), new DayRule(DateBucket.INFINITY, DatePattern.YEAR_MONTH_NAME_MONTH_DAY, zoneClock));
    }

    /**
     * Same rules as fullDate(), as a separate instance.
     */
    public static RuleBasedInstantFormatter fullDateAlt() {
        ZoneClock zoneClock = ZoneClock.DEFAULT;
        Preconditions.checkNonnegative(4, "initialCapacity");
        return new RuleBasedInstantFormatter(ImmutableList.of(), new DayRule(DateBucket.INFINITY, DatePattern.YEAR_MONTH_NAME_MONTH_DAY, zoneClock));
    }

    /**
     * Same rules as fullDate() and fullDateAlt().
     */
    public static RuleBasedInstantFormatter fullDateSimple() {
        ZoneClock zoneClock = ZoneClock.DEFAULT;
        Preconditions.checkNonnegative(4, "initialCapacity");
        return new RuleBasedInstantFormatter(ImmutableList.of(), new DayRule(DateBucket.INFINITY, DatePattern.YEAR_MONTH_NAME_MONTH_DAY, zoneClock));
    }

    /**
     * Always ON_DAY_MONTH_YEAR_AT_TIME, through the fallback alone.
     */
    public static RuleBasedInstantFormatter onDayMonthYear() {
        ZoneClock zoneClock = ZoneClock.DEFAULT;
        Preconditions.checkNonnegative(4, "initialCapacity");
        return new RuleBasedInstantFormatter(ImmutableList.of(), new DayRule(DateBucket.INFINITY, DatePattern.ON_DAY_MONTH_YEAR_AT_TIME, zoneClock));
    }

    /**
     * Range formatter with no rules, so every start and end pair is rendered by the fallback
     * SpanPattern with ZoneClock.DEFAULT.
     */
    public static RuleBasedRangeFormatter rangeDates() {
        ZoneClock zoneClock = ZoneClock.DEFAULT;
        Preconditions.checkNonnegative(4, "initialCapacity");
        return new RuleBasedRangeFormatter(ImmutableList.of(), new RangeRule(SpanBucket.INFINITY, SpanPattern.YEAR_MONTH_NAME_MONTH_DAY__YEAR_MONTH_NAME_MONTH_DAY, zoneClock));
    }

    /**
     * Tests TODAY, TOMORROW, PAST_SIX_DAYS, NEXT_SIX_DAYS and THIS_MONTH in that order; anything
     * they all reject gets the full date and time.
     */
    public static RuleBasedInstantFormatter relativeDay() {
        ImmutableList.Builder builder = new ImmutableList.Builder();
        ZoneClock zoneClock = ZoneClock.DEFAULT;
        builder.add(new DayRule(DateBucket.TODAY, DatePattern.TODAY_HOUR_MINUTE, zoneClock));
        builder.add(new DayRule(DateBucket.TOMORROW, DatePattern.TOMORROW_HOUR_MINUTE, zoneClock));
        DateBucket dateBucket = DateBucket.PAST_SIX_DAYS;
        // Kept in a local so both six-day rules reuse the same pattern, and earlier and later days
        // read alike.
        DatePattern datePattern = DatePattern.WEEK_DAY_LONG_HOUR_MINUTE;
        builder.add(new DayRule(dateBucket, datePattern, zoneClock));
        builder.add(new DayRule(DateBucket.NEXT_SIX_DAYS, datePattern, zoneClock));
        builder.add(new DayRule(DateBucket.THIS_MONTH, DatePattern.MONTH_NAME_MONTH_DAY_HOUR_MINUTE, zoneClock));
        return new RuleBasedInstantFormatter(builder.build(), new DayRule(DateBucket.INFINITY, DatePattern.YEAR_MONTH_NAME_MONTH_DAY_HOUR_MINUTE, zoneClock));
    }

    /**
     * Date-only variant. THIS_MONTH is tested before THIS_YEAR, so when both match a date in the
     * current month, it takes the month-and-day form.
     */
    public static RuleBasedInstantFormatter relativeDayDate() {
        ImmutableList.Builder builder = new ImmutableList.Builder();
        ZoneClock zoneClock = ZoneClock.DEFAULT;
        builder.add(new DayRule(DateBucket.TODAY, DatePattern.TODAY, zoneClock));
        builder.add(new DayRule(DateBucket.YESTERDAY, DatePattern.YESTERDAY, zoneClock));
        builder.add(new DayRule(DateBucket.PAST_SIX_DAYS, DatePattern.WEEK_DAY_LONG, zoneClock));
        builder.add(new DayRule(DateBucket.THIS_MONTH, DatePattern.MONTH_NAME_MONTH_DAY, zoneClock));
        builder.add(new DayRule(DateBucket.THIS_YEAR, DatePattern.MONTH_NAME, zoneClock));
        return new RuleBasedInstantFormatter(builder.build(), new DayRule(DateBucket.INFINITY, DatePattern.YEAR_MONTH_NAME, zoneClock));
    }

    /**
     * Unlike relativeDay, NEXT_SIX_DAYS and PAST_SIX_DAYS get different patterns. YESTERDAY is
     * tested before PAST_SIX_DAYS, so its own pattern wins where they overlap.
     */
    public static RuleBasedInstantFormatter relativeShortMonth() {
        ImmutableList.Builder builder = new ImmutableList.Builder();
        ZoneClock zoneClock = ZoneClock.DEFAULT;
        builder.add(new DayRule(DateBucket.TODAY, DatePattern.TODAY_HOUR_MINUTE, zoneClock));
        builder.add(new DayRule(DateBucket.TOMORROW, DatePattern.TOMORROW_HOUR_MINUTE, zoneClock));
        DateBucket dateBucket = DateBucket.YESTERDAY;
        DatePattern datePattern = DatePattern.YESTERDAY_HOUR_MINUTE;
        builder.add(new DayRule(dateBucket, datePattern, zoneClock));
        builder.add(new DayRule(DateBucket.NEXT_SIX_DAYS, DatePattern.WEEK_DAY_LONG_HOUR_MINUTE, zoneClock));
        builder.add(new DayRule(DateBucket.PAST_SIX_DAYS, DatePattern.LAST_WEEK_DAY_LONG_HOUR_MINUTE, zoneClock));
        builder.add(new DayRule(DateBucket.THIS_YEAR, DatePattern.MONTH_NAME_SHORT_MONTH_DAY, zoneClock));
        return new RuleBasedInstantFormatter(builder.build(), new DayRule(DateBucket.INFINITY, DatePattern.YEAR_MONTH_NAME_MONTH_DAY, zoneClock));
    }

    /**
     * Elapsed-time text that narrows from MINUTE to HOUR to TODAY before switching to calendar
     * forms; a bucket checked later only sees instants the earlier ones rejected.
     */
    public static RuleBasedInstantFormatter relativeTimeAgo() {
        ImmutableList.Builder builder = new ImmutableList.Builder();
        ZoneClock zoneClock = ZoneClock.DEFAULT;
        builder.add(new DayRule(DateBucket.MINUTE, DatePattern.JUST_NOW, zoneClock));
        builder.add(new DayRule(DateBucket.HOUR, DatePattern.MINUTES_AGO, zoneClock));
        builder.add(new DayRule(DateBucket.TODAY, DatePattern.HOURS_AGO, zoneClock));
        builder.add(new DayRule(DateBucket.YESTERDAY, DatePattern.YESTERDAY, zoneClock));
        builder.add(new DayRule(DateBucket.PAST_SIX_DAYS, DatePattern.WEEK_DAY_LONG, zoneClock));
        builder.add(new DayRule(DateBucket.THIS_YEAR, DatePattern.MONTH_NAME_MONTH_DAY, zoneClock));
        return new RuleBasedInstantFormatter(builder.build(), new DayRule(DateBucket.INFINITY, DatePattern.YEAR_MONTH_NAME_MONTH_DAY, zoneClock));
    }

    /**
     * Like relativeShortMonth without times: TODAY, TOMORROW and YESTERDAY come before the six-day
     * buckets, so where both match, the named day wins over the weekday.
     */
    public static RuleBasedInstantFormatter relativeWeekDay() {
        ImmutableList.Builder builder = new ImmutableList.Builder();
        ZoneClock zoneClock = ZoneClock.DEFAULT;
        builder.add(new DayRule(DateBucket.TODAY, DatePattern.TODAY, zoneClock));
        builder.add(new DayRule(DateBucket.TOMORROW, DatePattern.TOMORROW, zoneClock));
        builder.add(new DayRule(DateBucket.YESTERDAY, DatePattern.YESTERDAY, zoneClock));
        builder.add(new DayRule(DateBucket.NEXT_SIX_DAYS, DatePattern.WEEK_DAY_LONG, zoneClock));
        builder.add(new DayRule(DateBucket.PAST_SIX_DAYS, DatePattern.LAST_WEEK_DAY_LONG, zoneClock));
        builder.add(new DayRule(DateBucket.THIS_YEAR, DatePattern.MONTH_NAME_MONTH_DAY, zoneClock));
        return new RuleBasedInstantFormatter(builder.build(), new DayRule(DateBucket.INFINITY, DatePattern.YEAR_MONTH_NAME_MONTH_DAY, zoneClock));
    }

    /**
     * Same order as relativeShortMonth, except that THIS_MONTH replaces THIS_YEAR. Dates outside
     * the current month that no earlier rule matches fall through to the full-date fallback.
     */
    public static RuleBasedInstantFormatter relativeYesterdayHourMinute() {
        ImmutableList.Builder builder = new ImmutableList.Builder();
        ZoneClock zoneClock = ZoneClock.DEFAULT;
        builder.add(new DayRule(DateBucket.TODAY, DatePattern.TODAY_HOUR_MINUTE, zoneClock));
        builder.add(new DayRule(DateBucket.TOMORROW, DatePattern.TOMORROW_HOUR_MINUTE, zoneClock));
        builder.add(new DayRule(DateBucket.YESTERDAY, DatePattern.YESTERDAY_HOUR_MINUTE, zoneClock));
        builder.add(new DayRule(DateBucket.NEXT_SIX_DAYS, DatePattern.WEEK_DAY_LONG_HOUR_MINUTE, zoneClock));
        builder.add(new DayRule(DateBucket.PAST_SIX_DAYS, DatePattern.LAST_WEEK_DAY_LONG_HOUR_MINUTE, zoneClock));
        builder.add(new DayRule(DateBucket.THIS_MONTH, DatePattern.MONTH_NAME_MONTH_DAY, zoneClock));
        return new RuleBasedInstantFormatter(builder.build(), new DayRule(DateBucket.INFINITY, DatePattern.YEAR_MONTH_NAME_MONTH_DAY, zoneClock));
    }

    /**
     * Elapsed-time text only: anything the MINUTE, HOUR and TODAY buckets reject ends in the
     * DAYS_AGO fallback.
     */
    public static RuleBasedInstantFormatter timeAgo() {
        ImmutableList.Builder builder = new ImmutableList.Builder();
        ZoneClock zoneClock = ZoneClock.DEFAULT;
        builder.add(new DayRule(DateBucket.MINUTE, DatePattern.JUST_NOW_LOWERCASE, zoneClock));
        builder.add(new DayRule(DateBucket.HOUR, DatePattern.MINUTES_AGO, zoneClock));
        builder.add(new DayRule(DateBucket.TODAY, DatePattern.HOURS_AGO, zoneClock));
        return new RuleBasedInstantFormatter(builder.build(), new DayRule(DateBucket.INFINITY, DatePattern.DAYS_AGO, zoneClock));
    }

    /**
     * Time of day alone, through the HOUR_MINUTE_AMPM_DROPPED fallback.
     */
    public static RuleBasedInstantFormatter timeOfDay() {
        ZoneClock zoneClock = ZoneClock.DEFAULT;
        Preconditions.checkNonnegative(4, "initialCapacity");
        return new RuleBasedInstantFormatter(ImmutableList.of(), new DayRule(DateBucket.INFINITY, DatePattern.HOUR_MINUTE_AMPM_DROPPED, zoneClock));
    }
}
