/*
 * Singleton mapper that sends an Operation through FilterParameterVisitor wrapping
 * IdsValuesMapper$Visitor and casts the result to FilterValues.
 */
package com.selratia.base.filtering2.values_providers;

import com.selratia.base.telderen.Operation;

import smartfilter.FilterParameterVisitor;
import app.filter3.FilterValues;
import kotlin.jvm.internal.Intrinsics;

public final class IdsValuesMapper implements ValuesMapper {
    public static final IdsValuesMapper INSTANCE = new IdsValuesMapper();

    @Override
    public final FilterValues map(Operation operation) {
        Object accept = operation.accept(new FilterParameterVisitor(new IdsValuesMapper$Visitor(3), 1));
        // accept returning null fails here instead of at the cast.
        Intrinsics.checkNotNullExpressionValue(accept, "accept(...)");
        return (FilterValues) accept;
    }
}
