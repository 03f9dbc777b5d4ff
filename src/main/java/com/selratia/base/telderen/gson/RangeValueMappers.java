/*
 * Holds visitors over filter conditions that pass Equals and IsNull through unchanged and rebuild
 * each InRange around a mapped range value. rangeRewriter maps with DynamicRangeZoneMapper, which
 * moves dynamic date ranges to UTC. startOfDayMapper and endOfDayMapper each wrap a ValueMapper
 * function; through DateRangeMapper and DateLiteralMapFunction, that function is run over the
 * bounds of fixed date and date-time ranges. BaseRangeValueMapper is the identity base that both
 * range mappers extend.
 */
package com.selratia.base.telderen.gson;

import filters.FilterQueryVisitor;
import filters.TemporalConverter;

import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.InRange;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.RangeValue;
import com.selratia.base.telderen.values.DateRangeValue;
import com.selratia.base.telderen.values.DateTimeRangeValue;
import com.selratia.base.telderen.values.DynamicDateRangeValue;
import com.selratia.base.telderen.values.DynamicDateTimeRangeValue;
import com.google.common.base.Function;

import org.joda.time.DateTime;

public final class RangeValueMappers {
    public static final FilterQueryVisitor rangeRewriter = new FilterQueryVisitor(3) {
        @Override
        public Object visitEquals(Equals source) {
            return source;
        }

        @Override
        public Object visitIsNull(IsNull source) {
            return source;
        }

        @Override
        public Object visitInRange(InRange source) {
            // accept dispatches to the mapper method that matches the value's type. The result is
            // cast back to RangeValue and wrapped in a new InRange instead of changing source.
            RangeValue value = (RangeValue) source.getValue().accept(new DynamicRangeZoneMapper(0));
            return new InRange(value);
        }
    };
    /**
     * Each mapper keeps its date function in dateFunction, where DateLiteralMapFunction reads it
     * through DateRangeMapper's mapper field.
     */
    public static final DateTimeFunctionMapper startOfDayMapper = new DateTimeFunctionMapper(new ValueMapper(8));
    public static final DateTimeFunctionMapper endOfDayMapper = new DateTimeFunctionMapper(new ValueMapper(9));

    // Leaves every range value unchanged unless a subclass overrides it.
    public static abstract class BaseRangeValueMapper extends TemporalConverter {
        @Override
        public DateRangeValue visitDateRange(DateRangeValue source) {
            return source;
        }

        @Override
        public DateTimeRangeValue visitDateTimeRange(DateTimeRangeValue source) {
            return source;
        }

        @Override
        public DynamicDateRangeValue visitDynamicDateRange(DynamicDateRangeValue source) {
            return source;
        }

        @Override
        public DynamicDateTimeRangeValue visitDynamicDateTimeRange(DynamicDateTimeRangeValue source) {
            return source;
        }

        public BaseRangeValueMapper(int variant) {
            super(variant);
        }
    }

    public static final class DateTimeFunctionMapper extends FilterQueryVisitor {
        /**
         * Applied to every DateTime taken from a bound of a fixed date or date-time range.
         */
        public final Function<DateTime, DateTime> dateFunction;

        public DateTimeFunctionMapper(Function<DateTime, DateTime> dateFunction) {
            super(3);
            this.dateFunction = dateFunction;
        }

        @Override
        public Object visitEquals(Equals source) {
            return source;
        }

        @Override
        public Object visitIsNull(IsNull source) {
            return source;
        }

        @Override
        public Object visitInRange(InRange source) {
            // A new DateRangeMapper is made on every call and holds this mapper, which lets its
            // literal function reach dateFunction.
            RangeValue value = (RangeValue) source.getValue().accept(new DateRangeMapper(this));
            return new InRange(value);
        }
    }
}
