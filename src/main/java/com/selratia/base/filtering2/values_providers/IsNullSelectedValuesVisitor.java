/*
 * Maps only IsNull parameters, to a WithWithoutValue; OrValuesMapper$Visitor uses it for a lone
 * Filter.
 */
package com.selratia.base.filtering2.values_providers;

import com.selratia.base.telderen.IsNull;

import app.filter3.DateFilterMode;
import app.filter3.FilterValues;
import kotlin.jvm.internal.Intrinsics;
import filters.FilterQueryVisitor;

public final class IsNullSelectedValuesVisitor extends FilterQueryVisitor {
    public IsNullSelectedValuesVisitor(int kind) {
        super(kind);
    }

    @Override
    public final Object visitIsNull(IsNull parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        // An IsNull with shouldBeNull set gives WITHOUT, otherwise WITH.
        return new FilterValues.WithWithoutValue(parameter.shouldBeNull ? DateFilterMode.WITHOUT : DateFilterMode.WITH);
    }
}
