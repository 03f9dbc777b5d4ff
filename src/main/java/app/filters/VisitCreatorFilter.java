/*
 * Declares a column filter that accepts only equality, any and null tests, used by
 * VisitCreatorQuery on the creator column.
 */
package app.filters;

import kotlin.jvm.internal.Intrinsics;
import java.util.EnumSet;

public final class VisitCreatorFilter extends ColumnFilter {

    public VisitCreatorFilter(String table, String field) {
        super(table, field);
    }

    @Override
    public final EnumSet<FilterOperator> supportedOperators() {
        EnumSet<FilterOperator> of = EnumSet.of(FilterOperator.EQUALS, FilterOperator.ANY, FilterOperator.ISNULL);

        // EnumSet.of never returns null, so this check always passes.
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");

        return of;
    }
}
