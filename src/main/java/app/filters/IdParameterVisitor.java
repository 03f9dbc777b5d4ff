/*
 * Restricts ColumnFilter to the any and equals operators and keeps its SQL for both on the alias
 * and column given.
 */
package app.filters;

import java.util.EnumSet;

public final class IdParameterVisitor extends ColumnFilter {

    @Override
    public EnumSet<FilterOperator> supportedOperators() {
        return EnumSet.of(
                FilterOperator.ANY,
                FilterOperator.EQUALS
        );
    }

    public IdParameterVisitor(String alias, String column) {
        super(alias, column);
    }

}
