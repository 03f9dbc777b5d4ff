/*
 * Singleton mapper that applies OrValuesMapper$Visitor straight to the Operation, without
 * FilterParameterVisitor, so visitOr and visitFilter see the top-level operation, then casts the
 * non-null result to FilterValues.
 */
package com.selratia.base.filtering2.values_providers;

import com.selratia.base.telderen.Operation;

import app.filter3.FilterValues;
import kotlin.jvm.internal.Intrinsics;

public final class OrValuesMapper implements ValuesMapper {
    public static final OrValuesMapper INSTANCE = new OrValuesMapper();

    @Override
    public final FilterValues map(Operation operation) {
        Object accept = operation.accept(new OrValuesMapper$Visitor(2));
        Intrinsics.checkNotNullExpressionValue(accept, "accept(...)");
        return (FilterValues) accept;
    }
}
