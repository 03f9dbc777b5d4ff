/*
 * Declares a column filter that accepts only equality, any and null tests, and VisitLeadQuery uses
 * it for visit outcomes.
 */
package app.filters;

import java.util.EnumSet;

public final class TalvaVioFilter extends ColumnFilter {

    public TalvaVioFilter(String table, String field) {
        super(table, field);
    }

    @Override
    public final EnumSet<FilterOperator> supportedOperators() {
        return EnumSet.of(FilterOperator.EQUALS, FilterOperator.ANY, FilterOperator.ISNULL);
    }
}
