package app.filters6;

import com.selratia.base.telderen.InRange;
import com.selratia.base.telderen.values.DynamicRelativeTimeObject;
import com.selratia.base.telderen.values.DynamicRelativeTimeRangeValue;
import com.selratia.base.telderen.values.IntegerLiteral;
import com.google.common.collect.g3_2;

public final class RelativeDaysFilters {

    public static final InRange inRelativeDays(final g3_2<IntegerLiteral> days) {
        return new InRange(new DynamicRelativeTimeObject(new DynamicRelativeTimeRangeValue("now", "days", days)));
    }
}
