package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Intrinsics;
import app.filter3.FilterValues;
import smartfilter.FilterParameterVisitor;
import com.selratia.base.telderen.Operation;

/**
 * Maps a null-check operation to a boolean single value, with no with/without mode involved.
 */
public final class NullStateValuesProvider implements ValuesMapper {
    public static final NullStateValuesProvider INSTANCE = new NullStateValuesProvider();

    @Override
    public final FilterValues map(Operation operation) {
        Object accept = operation.accept(new FilterParameterVisitor(new NullStateVisitor(3), 1));
        Intrinsics.checkNotNullExpressionValue(accept, "accept(...)");
        return (FilterValues) accept;
    }
}
