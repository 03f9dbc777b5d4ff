/*
 * Maps each DynamicDateRange constant to the string resource of its filter label, with one case
 * per constant and a fixed id for each; LAST_THREE_MONTHS maps to filters_last_three_months_v2.
 */
package app.filters.dates;

import com.selratia.base.R;
import com.selratia.base.telderen.values.DynamicDateRange;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class DateRangeLabels {
    public static int getLabelRes(DynamicDateRange range) {
        // A null range throws here, before the switch is reached.
        Intrinsics.checkNotNullParameter(range, "range");
        switch (range) {
            case PAST:
                return R.string.filters_past;
            case NEXT_SEVEN_DAYS:
                return R.string.filters_next_seven_days;
            case THIS_WEEK:
                return R.string.filters_this_week;
            case LAST_WEEK:
                return R.string.filters_last_week;
            case NEXT_WEEK:
                return R.string.filters_next_week;
            case TODAY:
                return R.string.filters_today;
            case YESTERDAY:
                return R.string.filters_yesterday;
            case TOMORROW:
                return R.string.filters_tomorrow;
            case THIS_MONTH:
                return R.string.filters_this_month;
            case NEXT_MONTH:
                return R.string.filters_next_month;
            case LAST_MONTH:
                return R.string.filters_last_month;
            case THIS_QUARTER:
                return R.string.filters_this_quarter;
            case LAST_QUARTER:
                return R.string.filters_last_quarter;
            case LAST_THREE_MONTHS:
                return R.string.filters_last_three_months_v2;
            case NEXT_QUARTER:
                return R.string.filters_next_quarter;
            case THIS_YEAR:
                return R.string.filters_this_year;
            case LAST_YEAR:
                return R.string.filters_last_year;
            case NEXT_YEAR:
                return R.string.filters_next_year;
        }
        // Reached only when a constant has no case above; it throws NoWhenBranchMatchedException
        // instead of returning an invalid resource id.
        throw new NoWhenBranchMatchedException();
    }
}
