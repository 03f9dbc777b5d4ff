/*
 * Column filter for the table and column given to ColumnFilter, reporting only EQUALS, ANY and
 * ISNULL as supported operators.
 */
package app.filters;

import java.util.EnumSet;

public final class ContactIdFilter extends ColumnFilter {
    @Override
    public final EnumSet<FilterOperator> supportedOperators() {
        return EnumSet.of(FilterOperator.EQUALS, FilterOperator.ANY, FilterOperator.ISNULL);
    }

    public ContactIdFilter(String str, String str2) {
        super(str, str2);
    }
}
