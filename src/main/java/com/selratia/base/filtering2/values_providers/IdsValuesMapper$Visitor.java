/*
 * Maps an id-based filter parameter to FilterValues for IdsValuesMapper. All and Any parameters
 * become AnyAllValues holding the ids in a list, tagged ALL or ANY, and IsNull becomes a
 * WithWithoutValue.
 */
package com.selratia.base.filtering2.values_providers;

import com.selratia.base.telderen.All;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.values.Ids;

import app.filter3.DateFilterMode;
import app.filter3.FilterValues;
import app.filter3.MatchMode;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import filters.FilterQueryVisitor;

import java.util.List;

public final class IdsValuesMapper$Visitor extends FilterQueryVisitor {
    @Override
    public final Object visitAll(All parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        // Only an Ids payload can be turned into selected values; anything else throws
        // IllegalStateException with the parameter in the message.
        if (!(parameter.getValues() instanceof Ids)) {
            throw new IllegalStateException("Cannot load selected values for parameter " + parameter);
        }
        // For example an All over ids a and b yields AnyAllValues([a, b], ALL).
        List ids = ArraysKt.toList(((Ids) parameter.getValues()).ids);
        return new FilterValues.AnyAllValues<>(ids, MatchMode.ALL);
    }

    @Override
    public final Object visitIsNull(IsNull parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        // shouldBeNull true maps to WITHOUT, false to WITH.
        DateFilterMode dateFilterMode = parameter.shouldBeNull ? DateFilterMode.WITHOUT : DateFilterMode.WITH;
        return new FilterValues.WithWithoutValue(dateFilterMode);
    }

    @Override
    public final Object visitAny(Any parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        if (!(parameter.getValues() instanceof Ids)) {
            throw new IllegalStateException("Cannot load selected values for parameter " + parameter);
        }
        // Same steps as visitAll, except the match mode is ANY.
        List ids = ArraysKt.toList(((Ids) parameter.getValues()).ids);
        return new FilterValues.AnyAllValues<>(ids, MatchMode.ANY);
    }

    public IdsValuesMapper$Visitor(int kind) {
        super(kind);
    }
}
