/*
 * Reads an IsNull filter parameter as a flag that is true when non-null values are wanted.
 */
package app.filters;

import com.selratia.base.telderen.IsNull;

import filters.FilterQueryVisitor;

public final class IsNullFlagVisitor extends FilterQueryVisitor {
    public IsNullFlagVisitor(int mode) {
        super(mode);
    }

    @Override
    public final Boolean visitIsNull(IsNull isNull) {
        return !isNull.shouldBeNull;
    }
}
