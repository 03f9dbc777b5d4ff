/*
 * Declares one callback per date range value kind, fixed or dynamic and date or date-time, each
 * returning the visitor's result type; TemporalConverter implements it.
 */
package filters;

import com.selratia.base.telderen.values.DateRangeValue;
import com.selratia.base.telderen.values.DateTimeRangeValue;
import com.selratia.base.telderen.values.DynamicDateRangeValue;
import com.selratia.base.telderen.values.DynamicDateTimeRangeValue;

public interface DateRangeVisitor<T> {

    T visitDateRange(DateRangeValue dateRangeValue);

    T visitDateTimeRange(DateTimeRangeValue dateTimeRangeValue);

    T visitDynamicDateRange(DynamicDateRangeValue dynamicDateRangeValue);

    T visitDynamicDateTimeRange(DynamicDateTimeRangeValue dynamicDateTimeRangeValue);
}
