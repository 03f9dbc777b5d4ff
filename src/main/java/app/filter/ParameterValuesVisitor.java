package app.filter;

import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.values.Ids;
import com.google.common.collect.ImmutableSet;

import filters.FilterQueryVisitor;

/**
 * Reads the ids an Any parameter matches, as a set.
 */
public final class ParameterValuesVisitor extends FilterQueryVisitor {
    public ParameterValuesVisitor(int mode) {
        super(mode);
    }

    @Override
    public final Object visitAny(Any any) {
        return ImmutableSet.copyOf(((Ids) any.getValues()).ids);
    }
}
