/*
 * Column filter that accepts only the equals, any and is-null operators; DealContactsFilter
 * applies it to contacts.id.
 */
package app.filters;

import java.util.EnumSet;

public final class ContactIdFilterOperators extends ColumnFilter {

    @Override
    public final EnumSet<FilterOperator> supportedOperators() {
        return EnumSet.of(FilterOperator.EQUALS, FilterOperator.ANY, FilterOperator.ISNULL);
    }

    public ContactIdFilterOperators(final String tableName, final String columnName) {
        super(tableName, columnName);
    }

}
