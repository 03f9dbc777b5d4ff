/*
 * Describes a column filter on a given table alias and column that allows only the ISNULL and
 * CONTAINS operators. ContactParentCompanyQuery uses it to build its WHERE clause on the
 * parent-company alias.
 */
package app.filters;

import java.util.EnumSet;

public final class ParentCompanyAliasOptions extends ColumnFilter {

    @Override
    public final EnumSet<ColumnFilter.FilterOperator> supportedOperators() {
        return EnumSet.of(ColumnFilter.FilterOperator.ISNULL, ColumnFilter.FilterOperator.CONTAINS);
    }

    public ParentCompanyAliasOptions(String effectiveTableName, String columnName) {
        super(effectiveTableName, columnName);
    }
}
