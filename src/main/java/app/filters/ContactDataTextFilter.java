/*
 * Declares a column filter for contact data text columns that accepts equality, substring, prefix,
 * any, range and null tests. LeadContactDataQuery uses it as the parameter visitor.
 */
package app.filters;

import java.util.EnumSet;

public final class ContactDataTextFilter extends ColumnFilter {

    public ContactDataTextFilter(String table, String column) {
        super(table, column);
    }

    @Override
    public final EnumSet<FilterOperator> supportedOperators() {
        return EnumSet.of(
                FilterOperator.EQUALS, new FilterOperator[]{FilterOperator.CONTAINS, FilterOperator.STARTSWITH,
                        FilterOperator.ANY, FilterOperator.INRANGE, FilterOperator.ISNULL}
        );
    }
}
