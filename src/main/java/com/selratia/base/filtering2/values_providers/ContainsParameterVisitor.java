/*
 * Reads the search text of a Contains parameter; StringParameterVisitor uses it to turn each Or
 * child into one string.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Intrinsics;
import filters.FilterQueryVisitor;
import com.selratia.base.telderen.Contains;

public final class ContainsParameterVisitor extends FilterQueryVisitor {
    @Override
    public final String visitContains(Contains parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return parameter.getValue();
    }

    public ContainsParameterVisitor(int flags) {
        super(flags);
    }
}
