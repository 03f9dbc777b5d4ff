/*
 * Rewrites one date or date-time literal by passing its date through the date function of the
 * owner's DateTimeFunctionMapper and wrapping the result in a new literal of the same kind.
 * DateRangeMapper creates one per range and hands it to CursorReader.transformRange.
 */
package com.selratia.base.telderen.gson;

import com.selratia.base.telderen.values.DateLiteral;
import com.selratia.base.telderen.values.DateTimeLiteral;
import com.google.common.base.Function;

public final class DateLiteralMapFunction implements Function {
    // 0 maps date-time literals, any other value maps date literals.
    public final int variant;
    public final DateRangeMapper owner;

    public DateLiteralMapFunction(DateRangeMapper dateRangeMapper, int variant) {
        this.variant = variant;
        this.owner = dateRangeMapper;
    }

    @Override
    public final Object apply(Object input) {
        // The input must match the variant: with variant 0 the input is cast to DateTimeLiteral,
        // so a DateLiteral there throws ClassCastException.
        switch (this.variant) {
            case 0: {
                DateTimeLiteral literal = (DateTimeLiteral) input;
                return new DateTimeLiteral(this.owner.mapper.dateFunction.apply(literal.getDate()));
            }
            default: {
                DateLiteral literal = (DateLiteral) input;
                return new DateLiteral(this.owner.mapper.dateFunction.apply(literal.getDate()));
            }
        }
    }
}
