/*
 * Maps an IsNull filter parameter to a WithWithoutValue: a parameter that should be null gives
 * WITHOUT, one that should not gives WITH; no other parameter kind is overridden here.
 */
package com.selratia.base.filtering2.values_providers;

import com.selratia.base.telderen.IsNull;

import app.filter3.DateFilterMode;
import app.filter3.FilterValues;
import kotlin.jvm.internal.Intrinsics;
import filters.FilterQueryVisitor;

public final class WithWithoutValueVisitor extends FilterQueryVisitor {
    @Override
    public final Object visitIsNull(IsNull parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        DateFilterMode dateFilterMode = parameter.shouldBeNull ? DateFilterMode.WITHOUT : DateFilterMode.WITH;
        return new FilterValues.WithWithoutValue(dateFilterMode);
    }

    public WithWithoutValueVisitor(int kind) {
        super(kind);
    }
}
