/*
 * Rebuilds dynamic date and date-time range values with the same dynamic range but the UTC time
 * zone. Fixed ranges are returned as the base mapper gives them. RangeValueMappers.rangeRewriter
 * applies this mapper to the value of each InRange condition.
 */
package com.selratia.base.telderen.gson;

import com.selratia.base.telderen.values.DynamicDateRangeValue;
import com.selratia.base.telderen.values.DynamicDateTimeRangeValue;

import org.joda.time.DateTimeZone;

public final class DynamicRangeZoneMapper extends RangeValueMappers.BaseRangeValueMapper {
    @Override
    public DynamicDateRangeValue visitDynamicDateRange(DynamicDateRangeValue source) {
        return new DynamicDateRangeValue(source.getDynamicDateRange(), DateTimeZone.UTC);
    }

    @Override
    public DynamicDateTimeRangeValue visitDynamicDateTimeRange(DynamicDateTimeRangeValue source) {
        return new DynamicDateTimeRangeValue(source.getDynamicDateRange(), DateTimeZone.UTC);
    }

    public DynamicRangeZoneMapper(int variant) {
        super(variant);
    }
}
