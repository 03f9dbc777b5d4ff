/*
 * Converts an is-null filter operation into a single boolean value. map lets the operation accept
 * a FilterParameterVisitor that wraps IsNullValuesVisitor, then casts the result to FilterValues.
 */
package com.selratia.base.filtering2.values_providers;

import app.filter3.FilterValues;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.Operation;
import filters.FilterQueryVisitor;
import kotlin.jvm.internal.Intrinsics;
import smartfilter.FilterParameterVisitor;

public final class IsNullValuesConverter implements ValuesMapper {

    public static final IsNullValuesConverter INSTANCE = new IsNullValuesConverter();

    public IsNullValuesConverter() {
    }

    public static final class IsNullValuesVisitor extends FilterQueryVisitor {

        public IsNullValuesVisitor(int mode) {
            super(mode);
        }

        @Override
        public Object visitIsNull(IsNull parameter) {
            Intrinsics.checkNotNullParameter(parameter, "parameter");
            // The flag is inverted, so the value means "has a value". An operation requiring null
            // yields SingleValue(false), and one requiring non-null yields SingleValue(true).
            return new FilterValues.SingleValue<>(!parameter.shouldBeNull);
        }
    }

    @Override
    public FilterValues map(Operation operation) {
        Object obj = operation.accept(new FilterParameterVisitor(new IsNullValuesVisitor(3), 1));
        Intrinsics.checkNotNullExpressionValue(obj, "accept(...)");
        return (FilterValues) obj;
    }
}
