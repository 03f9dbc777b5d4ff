/*
 * Turns a filter parameter into a WHERE expression over the typed value column of a custom-field
 * values table, with its own handling of Equals when the attribute is boolean. FilterQueryBuilder
 * creates one per filter and passes it to the parameter's accept, so the kind of parameter picks
 * the visit method.
 */
package app.filters;

import com.selratia.base.telderen.AttributeJson;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.Filter;

import java.util.EnumSet;

import sql.WhereClauses;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;

public final class BooleanEqualsFilter extends ColumnFilter {
    /**
     * Used only for getColumnForType, so the Equals branch picks the same column name as the
     * builder.
     */
    public final FilterQueryBuilder queryBuilder;
    public final Filter filter;

    public final FilterableModel filterableModel;

    public BooleanEqualsFilter(final FilterQueryBuilder queryBuilder, final String tableName, final String column, final Filter filter, final FilterableModel filterableModel) {
        super(tableName, column);
        this.queryBuilder = queryBuilder;
        this.filter = filter;
        this.filterableModel = filterableModel;
    }

    @Override
    public final EnumSet<FilterOperator> supportedOperators() {
        return EnumSet.of(FilterOperator.EQUALS, FilterOperator.CONTAINS, FilterOperator.STARTSWITH,
                FilterOperator.ANY, FilterOperator.INRANGE, FilterOperator.ISNULL);
    }

    @Override
    public final Expression visitEquals(Equals parameter) {
        // Any non-boolean attribute falls back to the ColumnFilter handling of Equals.
        if (filter.getAttributeJson().getDataType() != AttributeJson.DataType.BOOLEAN) {
            return super.visitEquals(parameter);
        }
        final Expression column = WhereClauses.column(
                filterableModel.tableName(),
                queryBuilder.getColumnForType(filter.getAttributeJson())
        );

        final Condition booleanFalseCondition = WhereClauses.equal(column, WhereClauses.value(1));
        booleanFalseCondition.equalTo(parameter.getValue().asExpression());
        return booleanFalseCondition;
    }
}
