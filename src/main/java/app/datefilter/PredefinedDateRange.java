/*
 * Lists the preset date ranges offered in the filter list, each paired with a label string
 * resource and the dynamic range it stands for.
 */
package app.datefilter;

import com.selratia.base.R;
import com.selratia.base.telderen.values.DynamicDateRange;
import com.selratia.base.telderen.values.DynamicDateRangeValue;

public enum PredefinedDateRange {
    /**
     * _NONE means no preset: it has label 0 and no dynamic range, so toRangeValue gives null for
     * it.
     */
    _NONE(0, null),
    THIS_WEEK(R.string.filters_this_week, DynamicDateRange.THIS_WEEK),
    LAST_WEEK(R.string.filters_last_week, DynamicDateRange.LAST_WEEK),
    THIS_MONTH(R.string.filters_this_month, DynamicDateRange.THIS_MONTH),
    LAST_MONTH(R.string.filters_last_month, DynamicDateRange.LAST_MONTH),
    THIS_YEAR(R.string.filters_this_year, DynamicDateRange.THIS_YEAR),
    LAST_YEAR(R.string.filters_last_year, DynamicDateRange.LAST_YEAR);
    
    private final DynamicDateRange mDynamicDateRange;
    private final int mLabelResId;

    private PredefinedDateRange(int labelResId, DynamicDateRange dynamicDateRange) {
        this.mLabelResId = labelResId;
        this.mDynamicDateRange = dynamicDateRange;
    }

    public final int getLabelResId() {
        return this.mLabelResId;
    }

    /**
     * Builds a new value on each call; the null for _NONE is what PredefinedRangePicker posts when
     * a selection is cleared.
     */
    public final DynamicDateRangeValue toRangeValue() {
        DynamicDateRange dynamicDateRange = this.mDynamicDateRange;
        if (dynamicDateRange != null) {
            return new DynamicDateRangeValue(dynamicDateRange);
        }
        return null;
    }
}
