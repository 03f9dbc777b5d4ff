/*
 * A visitor that handles a Contains parameter by returning its stored value unchanged. Every other
 * parameter kind falls to the FilterQueryVisitor base class, and the mode is only passed on to it.
 */
package com.selratia.base.filtering2.values_providers;

import com.selratia.base.telderen.Contains;
import filters.FilterQueryVisitor;
import kotlin.jvm.internal.Intrinsics;

public final class ContainsValuesVisitor extends FilterQueryVisitor {

    public ContainsValuesVisitor(int mode) {
        super(mode);
    }

    @Override
    public final Object visitContains(Contains parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return parameter.getValue();
    }
}
