/*
 * Wraps a day range in an InRange that is evaluated relative to the anchor "now" in units of
 * "days".
 */
package app.filters6;

import com.selratia.base.telderen.InRange;
import com.selratia.base.telderen.values.DynamicRelativeTimeObject;
import com.selratia.base.telderen.values.DynamicRelativeTimeRangeValue;
import com.selratia.base.telderen.values.IntegerLiteral;
import com.google.common.collect.Range;

public final class RelativeDaysFilters {

    /**
     * The caller's range is passed through unchanged, with whatever bounds and open or closed ends
     * it has.
     */
    public static final InRange inRelativeDays(final Range<IntegerLiteral> days) {
        return new InRange(new DynamicRelativeTimeObject(new DynamicRelativeTimeRangeValue("now", "days", days)));
    }
}
