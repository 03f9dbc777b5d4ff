/*
 * Singleton mapper that runs an Operation through FilterParameterVisitor wrapping
 * DateRangeValuesMapper$Visitor and returns the result as FilterValues.
 */
package com.selratia.base.filtering2.values_providers;

import com.selratia.base.telderen.Operation;

import smartfilter.FilterParameterVisitor;
import app.filter3.FilterValues;
import kotlin.jvm.internal.Intrinsics;

public final class DateRangeValuesMapper implements ValuesMapper {
    public static final DateRangeValuesMapper INSTANCE = new DateRangeValuesMapper();

    @Override
    public final FilterValues map(Operation operation) {
        Object accept = operation.accept(new FilterParameterVisitor(new DateRangeValuesMapper$Visitor(3), 1));
        // A null result from accept fails here, before the cast.
        Intrinsics.checkNotNullExpressionValue(accept, "accept(...)");
        return (FilterValues) accept;
    }
}
