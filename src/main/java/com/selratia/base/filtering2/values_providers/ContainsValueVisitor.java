/*
 * Reads the value of a Contains parameter; visitContains is its only override, and
 * OrFilterValueVisitor applies it to each filter's parameter.
 */
package com.selratia.base.filtering2.values_providers;

import com.selratia.base.telderen.Contains;

import kotlin.jvm.internal.Intrinsics;
import filters.FilterQueryVisitor;

public final class ContainsValueVisitor extends FilterQueryVisitor {
    @Override
    public final Object visitContains(Contains parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return parameter.getValue();
    }

    public ContainsValueVisitor(int kind) {
        super(kind);
    }
}
