/*
 * Builds the query that selects the _id of each record of the filterable model that matches a
 * filter on the next_email_alias join. The filter parameter becomes a condition on that alias's
 * step_time column. The join to EngageEmailQueries.nextEmailQuery is matched to each record by
 * resource type, and by enrollment_resource_id equal to the base table's id.
 */
package app.filters;

import static sql.SqlQuery.select;
import static sql.WhereClauses.column;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.telderen.Filter;
import com.selratia.base.util.SelectorFunction;

import java.util.EnumSet;

import kotlin.jvm.internal.Intrinsics;
import agenda.ViewQueryHelpers;
import app.telderen.fetchers.EngageEmailQueries;
import sql.SqlQuery;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.WhereClauses;

public final class NextEmailAliasFilter implements FilterQueryFactory {

    @Override
    public SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(database, "database");
        // The spec's name must stay next_email_alias, the same alias the join conditions below
        // use. Otherwise the where clause would name a table the query does not have.
        WhereClauses.Expression expression = filter.getParameter().accept(new NextEmailAliasFilterSpec("next_email_alias", "step_time"));
        SqlQuery.SelectBuilder selectBuilder = ((SqlQuery.SelectQuery) SelectorFunction.bindAndGet(filterableModel, select(), "_id")).builder;
        // Clears the builder's joins so the next-email join below is the one the query carries.
        selectBuilder.resetJoins();
        JoinBuilder joinBuilder = (JoinBuilder) selectBuilder.joinQuery(EngageEmailQueries.nextEmailQuery);
        WhereClauses.Condition column = ViewQueryHelpers.aliasedComparison(joinBuilder, "next_email_alias", "next_email_alias", "enrollment_resource_type", "==");
        // The join keeps only next-email rows whose enrollment_resource_type equals this model's
        // resource type.
        column.setValue(filterableModel.getResourceType());
        joinBuilder.on(column);
        WhereClauses.Condition column2 = column("next_email_alias", "enrollment_resource_id");
        column2.setOperator("==");
        column2.setRightColumn(filterableModel.getBaseTable(), "id");
        joinBuilder.on(column2);
        SqlQuery.SelectBuilder selectBuilder2 = joinBuilder.builder;
        selectBuilder2.where(expression, new Object[0]);
        SqlQuery build = selectBuilder2.build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        return build;
    }

    public static final class NextEmailAliasFilterSpec extends ColumnFilter {
        public NextEmailAliasFilterSpec(String dataToBeFiltered, String physicalColumn) {
            super(dataToBeFiltered, physicalColumn);
        }

        @Override // app.filters.ColumnFilter
        public EnumSet<ColumnFilter.FilterOperator> supportedOperators() {
            // Filters on this join accept equality, range and null checks only.
            return EnumSet.of(ColumnFilter.FilterOperator.EQUALS, ColumnFilter.FilterOperator.INRANGE, ColumnFilter.FilterOperator.ISNULL);
        }
    }
}
