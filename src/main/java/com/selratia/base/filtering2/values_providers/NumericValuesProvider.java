/*
 * Maps a numeric filter to FilterValues by wrapping a NumericOperationVisitor in
 * FilterParameterVisitor; the visit result is cast to FilterValues, and a null result throws.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Intrinsics;
import app.filter3.FilterValues;
import smartfilter.FilterParameterVisitor;
import com.selratia.base.telderen.Operation;

public final class NumericValuesProvider implements ValuesMapper {
    public static final NumericValuesProvider INSTANCE = new NumericValuesProvider();

    @Override
    public final FilterValues map(Operation operation) {
        Object accept = operation.accept(new FilterParameterVisitor(new NumericOperationVisitor(3), 1));
        Intrinsics.checkNotNullExpressionValue(accept, "accept(...)");
        return (FilterValues) accept;
    }
}
