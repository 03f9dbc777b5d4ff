/*
 * Builds the localized, colored texts shown for engagement steps. buildDueDateText picks a wording
 * for a due date from an ordered list of date-bucket rules and turns it the warning color when the
 * date is past. buildDelayText and buildStepStatusText choose a message from the enrollment
 * status, delay settings and scheduled date. getCountText supplies either an immediate wording or
 * a pluralized count, and buildStepStatusText wraps its message in a color span.
 */
package engage.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import androidx.core.content.ContextCompat;

import com.selratia.base.R;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.FluentIterable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import app.engage.DispatchingFunction;

import app.filtering.loaders.DispatchPredicate;

import app.sequence.model.EnrollmentStatus;
import app.sequence.model.DelayUnit;

import app.timeformat.RuleBasedInstantFormatter;
import app.timeformat.DayRule;
import app.timeformat.DatePattern;
import app.timeformat.TemplateFormatter;
import app.timeformat.ZoneClock;
import app.timeformat.DateBucket;

import org.joda.time.DateTime;
import org.joda.time.Instant;

public final class StepScheduleText {
    /**
     * Returns null for a null date; otherwise the first rule in list order that accepts the
     * instant decides the wording, with precedence minute, then today, then tomorrow.
     */
    public static CharSequence buildDueDateText(Context context, DateTime dateTime) {
        if (dateTime == null) {
            return null;
        }
        ZoneClock zoneClock = ZoneClock.DEFAULT;
        ImmutableList.Builder rulesBuilder = new ImmutableList.Builder<>();
        DispatchingFunction.addRule(DateBucket.MINUTE, DatePattern.SENDING_NOW, zoneClock, rulesBuilder);
        DateBucket todayBucket = DateBucket.TODAY;
        TemplateFormatter todayTemplate = new TemplateFormatter(R.string.engage_due_today);
        rulesBuilder.add(new DayRule(todayBucket, todayTemplate, zoneClock));
        DateBucket tomorrowBucket = DateBucket.TOMORROW;
        TemplateFormatter tomorrowTemplate = new TemplateFormatter(R.string.engage_due_tomorrow);
        rulesBuilder.add(new DayRule(tomorrowBucket, tomorrowTemplate, zoneClock));
        TemplateFormatter dueOnTemplate = new TemplateFormatter(R.string.engage_due_on, DatePattern.YEAR_MONTH_NAME_MONTH_DAY);
        // Kept out of the list and used only through or(), so it applies only when no bucket rule
        // in the list matches.
        DayRule fallbackRule = new DayRule(DateBucket.INFINITY, dueOnTemplate, zoneClock);
        ImmutableList rules = rulesBuilder.build();
        Instant instant = dateTime.toInstant();
        Resources resources = context.getResources();
        // first rule matching the instant, otherwise the "due on" rule
        DayRule matchingRule = (DayRule) FluentIterable.from(rules).firstMatch(new DispatchPredicate(25, instant)).or(fallbackRule);
        // The chosen rule's own formatter and adapter build the text with the context's resources.
        CharSequence sequenceFormat = matchingRule.formatter.format(instant, matchingRule.adapter, resources);
        // When the date has passed, the whole text is colored with warning_color.
        if (dateTime.isBeforeNow()) {
            Intrinsics.checkNotNull(sequenceFormat);
            int warningColor = ContextCompat.getColor(context, R.color.warning_color);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            ForegroundColorSpan colourSpan = new ForegroundColorSpan(warningColor);
            int length = builder.length();
            builder.append(sequenceFormat);
            // The span runs from the builder's start to its end, which is the whole formatted text
            // because the builder was empty before the append.
            builder.setSpan(colourSpan, length, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sequenceFormat = builder;
        }
        return sequenceFormat;
    }

    /**
     * A FINISHED enrollment always yields the cancelled text. Otherwise a delayed step gives a
     * count text for HOURS or WEEKDAYS and null for other units, and a step that is not delayed
     * gets its formatted date, or null when there is none.
     */
    public static String buildDelayText(boolean isDelayed, DateTime dateTime, RuleBasedInstantFormatter formatter, EnrollmentStatus currentEnrollmentStatus, Resources resources, int delayValue, DelayUnit timeFormat) {
        String delayText;
        Intrinsics.checkNotNullParameter(formatter, "formatter");
        Intrinsics.checkNotNullParameter(timeFormat, "delayUnit");

        if (currentEnrollmentStatus == EnrollmentStatus.FINISHED) {
            delayText = resources.getString(R.string.engage_not_sent_cancelled);
        } else if (isDelayed) {
            // The HOURS and WEEKDAYS branches return directly; only an unhandled unit falls
            // through with delayText set to null.
            switch (timeFormat) {
                case HOURS:
                    return getCountText(delayValue, R.string.engage_immediately, R.plurals.engage_x_hours_since_previous_step, resources);
                case WEEKDAYS:
                    return getCountText(delayValue, R.string.engage_immediately, R.plurals.engage_x_weekdays_since_previous_step, resources);
                default:
                    delayText = null;
            }
        } else {
            if (dateTime != null) {
                delayText = formatter.format(dateTime.toInstant(), resources);
            } else {
                delayText = null;
            }
        }
        return delayText;
    }

    /**
     * A count of 0 returns the zero-text string. Any other count picks the plural form by that
     * count and also passes it as the format argument, so 3 with an hours plural selects the form
     * for 3 and fills in 3.
     */
    public static String getCountText(int count, int zeroResId, int pluralResId, Resources resources) {
        if (count == 0) {
            String zeroText = resources.getString(zeroResId);
            Intrinsics.checkNotNullExpressionValue(zeroText, "getString(...)");
            return zeroText;
        }
        String plurals = resources.getQuantityString(pluralResId, count, Integer.valueOf(count));
        Intrinsics.checkNotNullExpressionValue(plurals, "getQuantityString(...)");
        return plurals;
    }
    /**
     * Returns null when no message applies, otherwise the message inside one color span.
     */
    public static SpannableStringBuilder buildStepStatusText(Context context, boolean emailNotSent, boolean isDelayed, DateTime countOrDateTime, RuleBasedInstantFormatter formatter, EnrollmentStatus currentEnrollmentStatus, Resources resources, int countValue, DelayUnit timeFormat, boolean isEmail) {
        Intrinsics.checkNotNullParameter(formatter, "formatter");
        Intrinsics.checkNotNullParameter(timeFormat, "delayUnit");

        String textMessage = null;
        SpannableStringBuilder ret = null;

        // The checks run in a fixed order: FINISHED, delayed, email not sent, known date, null
        // status, then status-specific wording. An earlier match hides every later one; for
        // example, a delayed step whose email was not sent shows the delay text.
        if (currentEnrollmentStatus != EnrollmentStatus.FINISHED) {
            if (isDelayed) {
                // Delay units other than HOURS and WEEKDAYS leave textMessage null, so the method
                // returns null.
                switch (timeFormat) {

                    case HOURS:
                        textMessage = getCountText(countValue, R.string.engage_send_immediately, R.plurals.engage_scheduled_in_hours_since, resources);
                        break;

                    case WEEKDAYS:
                        textMessage = getCountText(countValue, R.string.engage_send_immediately, R.plurals.engage_scheduled_in_weekdays_since, resources);
                        break;
                }
            } else if (emailNotSent) {
                textMessage = resources.getString(R.string.engage_email_not_sent);
            } else if (countOrDateTime != null) {
                textMessage = formatter.format(countOrDateTime.toInstant(), resources);
            } else if (currentEnrollmentStatus == null) {
                textMessage = resources.getString(R.string.engage_schedule);
            } else {
                switch (currentEnrollmentStatus) {
                    case ACTIVE:
                    case ON_HOLD:
                        textMessage = resources.getString(R.string.engage_scheduled);
                        break;

                    // FINISHED cannot reach here because the outer check excluded it; both it and
                    // UNKNOWN leave the message null.
                    case FINISHED:
                    case UNKNOWN:
                        break;

                    default:
                        // Any EnrollmentStatus constant not listed above throws here.
                        throw new NoWhenBranchMatchedException();
                }
            }
        } else {
            textMessage = resources.getString(R.string.engage_not_sent_cancelled);
        }

        if (textMessage != null) {
            int secondaryTextColor;
            // The color depends on emailNotSent even when the text came from another branch, so a
            // finished step with emailNotSent set shows the cancelled text in the error color.
            if (emailNotSent) {
                secondaryTextColor = ContextCompat.getColor(context, R.color.engage_step_secondary_error_text_color);
            } else {
                if (isEmail) {
                    secondaryTextColor = ContextCompat.getColor(context, R.color.engage_step_secondary_warning_text_color);
                } else {
                    // Reads textColorSecondary from the current theme, falling back to 0 when it
                    // cannot be resolved; the TypedArray is recycled right after the read.
                    TypedArray array = context.getTheme()
                            .obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary});
                    secondaryTextColor = array.getColor(0, 0);
                    array.recycle();
                }

            }
            SpannableStringBuilder builder = new SpannableStringBuilder();

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(secondaryTextColor);

            int start = builder.length();

            builder.append(textMessage);

            int end = builder.length();

            // As with the due-date text, the span covers the whole message appended to an empty
            // builder.
            builder.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ret = builder;
        }
        return ret;
    }


}
