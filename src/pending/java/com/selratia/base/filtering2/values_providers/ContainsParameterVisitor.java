package com.selratia.base.filtering2.values_providers;

import filters.FilterQueryVisitor;
import com.selratia.base.telderen.Contains;

/**
 * Returns the raw search text of a Contains parameter.
 */
public final class ContainsParameterVisitor extends FilterQueryVisitor {
    @Override
    public final String visitContains(Contains parameter) {
        fv.k_2.f(parameter, "parameter");
        return parameter.getValue();
    }

    public ContainsParameterVisitor(int flags) {
        super(flags);
    }
}
