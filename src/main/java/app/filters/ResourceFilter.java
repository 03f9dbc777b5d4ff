/*
 * Builds a query that selects the _id of each row reachable from the model's base table through
 * its join and resource tables, keeping the rows that pass the filter on one resource column.
 * createFilterSpec supplies the condition builder and is the hook subclasses override, as
 * LastTouchAtFilter does. createQuery turns the filter parameter into a condition on the alias
 * DATA_TO_BE_FILTERED. It then places that condition on the joined resource table that carries the
 * alias.
 */
package app.filters;

import static sql.SqlQuery.select;
import static sql.WhereClauses.column;
import static sql.WhereClauses.conjunction;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.telderen.Filter;

import java.util.EnumSet;

import app.adapters.DispatchFunction;
import sql.SqlQuery;
import sql.SqlQuery.SelectBuilder.JoinAliasBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.WhereClauses;

public class ResourceFilter implements FilterQueryFactory {
    public final String resourceColumn;

    public ResourceFilter(String resourceColumn) {
        this.resourceColumn = resourceColumn;
    }

    public ColumnFilter createFilterSpec() {
        // The first argument is the alias the where clause refers to, and it must match the alias
        // given to the resource join in createQuery.
        return new ResourceFilterSpec("DATA_TO_BE_FILTERED", this.resourceColumn);
    }

    @Override
    public SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase database) {
        String baseTable = filterableModel.getBaseTable();
        String joinTable = filterableModel.getJoinTable();
        String resourceTable = filterableModel.getResourceTable();
        String resourceColumn = this.resourceColumn;
        WhereClauses.Expression expression = filter.getParameter().accept(createFilterSpec());
        SqlQuery.SelectBuilder outerQueryBuilder = select();
        outerQueryBuilder.addColumn("DATA_TO_BE_FILTERED", "_id");
        SqlQuery.SelectBuilder bestResourceSubQuery = select();
        bestResourceSubQuery.addColumn(baseTable, "_id");
        WhereClauses.Condition resourceWhereConditions = conjunction();
        WhereClauses.Condition joinIdIsNull = column(joinTable, "_id");
        joinIdIsNull.setOperator("IS");
        joinIdIsNull.markNull();
        // The subquery's condition combines a null check on the join table's _id with the resource
        // column taken from both the resource table and the join table.
        resourceWhereConditions.addConditionAnd(joinIdIsNull);
        resourceWhereConditions.addCondition(column(resourceTable, resourceColumn));
        resourceWhereConditions.addConditionOr(column(joinTable, resourceColumn));
        bestResourceSubQuery.where(resourceWhereConditions);
        bestResourceSubQuery.orderBy(resourceColumn);
        SqlQuery.SelectBuilder fromBuilder = ((SqlQuery.SelectQuery) bestResourceSubQuery.from(baseTable)).builder;
        fromBuilder.resetJoins();
        SqlQuery.JoinRef joinRef = fromBuilder.join(joinTable);
        // Join rows are matched to base rows where joinTable.resource_id equals baseTable.id.
        WhereClauses.Condition joinCondition = DispatchFunction.buildQueryWithColumns(joinTable, "resource_id", "==", baseTable, "id");
        JoinBuilder joinBuilder = (JoinBuilder) joinRef;
        joinBuilder.on(joinCondition, new Object[0]);
        SqlQuery.SelectBuilder joinTableBuilder = joinBuilder.builder;
        // The resource table join is added to the outer query under the alias DATA_TO_BE_FILTERED,
        // which both the outer _id column and the filter condition name.
        SqlQuery.SelectBuilder resourceFilterBuilder = ((JoinAliasBuilder) outerQueryBuilder.addJoin(joinTableBuilder.join(resourceTable))).alias("DATA_TO_BE_FILTERED");
        resourceFilterBuilder.where(expression);
        return resourceFilterBuilder.build();
    }

    public static final class ResourceFilterSpec extends ColumnFilter {
        public ResourceFilterSpec(String filteredResource, String physicalColumn) {
            super(filteredResource, physicalColumn);
        }

        @Override
        public EnumSet<ColumnFilter.FilterOperator> supportedOperators() {
            return EnumSet.of(ColumnFilter.FilterOperator.EQUALS, ColumnFilter.FilterOperator.CONTAINS, ColumnFilter.FilterOperator.STARTSWITH, ColumnFilter.FilterOperator.ANY, ColumnFilter.FilterOperator.INRANGE, ColumnFilter.FilterOperator.ISNULL);
        }
    }
}
