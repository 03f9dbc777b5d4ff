/*
 * Applies a DateTimeFunctionMapper's date function to the bounds of fixed date and date-time
 * ranges and builds a new range value of the same type. Dynamic ranges fall through to the base
 * mapper and come back unchanged. DateTimeFunctionMapper.visitInRange creates one for each InRange
 * value it visits.
 */
package com.selratia.base.telderen.gson;

import com.selratia.base.telderen.values.DateRangeValue;
import com.selratia.base.telderen.values.DateTimeRangeValue;
import com.selratia.base.util.CursorReader;
import com.google.common.collect.Range;

public final class DateRangeMapper extends RangeValueMappers.BaseRangeValueMapper {
    public final RangeValueMappers.DateTimeFunctionMapper mapper;

    public DateRangeMapper(RangeValueMappers.DateTimeFunctionMapper mapper) {
        super(0);
        this.mapper = mapper;
    }

    @Override
    public DateRangeValue visitDateRange(DateRangeValue source) {
        // Variant 1 makes the function build DateLiteral values, which matches the element type of
        // a date range.
        Range range = CursorReader.transformRange(source.range, new DateLiteralMapFunction(this, 1));
        return new DateRangeValue(range);
    }

    @Override
    public DateTimeRangeValue visitDateTimeRange(DateTimeRangeValue source) {
        Range range = CursorReader.transformRange(source.range, new DateLiteralMapFunction(this, 0));
        return new DateTimeRangeValue(range);
    }
}
