/*
 * Builds a SQL query that selects distinct lead or contact ids whose most recent primary visit
 * matches a date filter. The innermost select gives each resource id its latest visited_at across
 * all visit associations. A middle select joins visits to the model's primary associations, keeps
 * the visit dated at that latest date, and groups by resource. The outer select joins that result
 * to the model table under the alias visits and then applies the filter expression to it.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.telderen.Filter;
import com.selratia.base.util.SelectorFunction;
import sql.SqlQuery;
import sql.WhereClauses;

import java.util.EnumSet;

public final class LastVisitFilterQuery implements FilterQueryFactory {

    /**
     * Restricts visit-date filtering to equals, in-range and is-null comparisons.
     */
    public static final class VisitDateFilterOperators extends ColumnFilter {
        public VisitDateFilterOperators(String table, String column) {
            super(table, column);
        }

        @Override
        public final EnumSet<ColumnFilter.FilterOperator> supportedOperators() {
            EnumSet<ColumnFilter.FilterOperator> of = EnumSet.of(ColumnFilter.FilterOperator.EQUALS, ColumnFilter.FilterOperator.INRANGE, ColumnFilter.FilterOperator.ISNULL);
            Intrinsics.checkNotNullExpressionValue(of, "of(...)");
            return of;
        }
    }

    @Override
    public final SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(database, "database");
        // Only leads and contacts are accepted, and any other model fails with
        // IllegalArgumentException before any SQL is built.
        if (filterableModel != FilterableModel.LEAD && filterableModel != FilterableModel.CONTACT) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // The expression refers to table visits and column visited_at, which match the alias and
        // column of the outermost subquery rather than the base visits table.
        WhereClauses.Expression expression = filter.getParameter().accept(new VisitDateFilterOperators("visits", "visited_at"));
        SqlQuery.SelectBuilder modelBuilder = ((SqlQuery.SelectQuery) SelectorFunction.bindAndGet(filterableModel, SqlQuery.builder(), "_id")).selectBuilder;
        // Distinct stops a model row from repeating when more than one row of the joined subquery
        // carries its id.
        modelBuilder.distinct();
        SqlQuery.SelectBuilder builder = SqlQuery.builder();
        builder.addColumn("visits", "visited_at");
        builder.addColumn("primary_visits_associations", "resource_id");
        SqlQuery.SqlFrom from = builder.from("visits");
        SqlQuery.SelectBuilder builder2 = SqlQuery.builder();
        builder2.addColumn("visit_associations", "visit_id");
        builder2.addColumn("visit_associations", "resource_id");
        // This inner select lists visit associations of the model's resource type, narrowed by the
        // next condition to primary ones, and is joined to visits under the alias
        // primary_visits_associations.
        SqlQuery.SqlFilteredQuery from2 = builder2.from("visit_associations");
        WhereClauses.Condition column = WhereClauses.column("visit_associations", "resource_type");
        column.setOperator("==");
        column.setValue(filterableModel.getResourceType());
        SqlQuery.SqlFilteredQuery where = from2.where(column);
        WhereClauses.Condition column2 = WhereClauses.column("visit_associations", "is_primary");
        column2.setOperator("==");
        // The literal 1 is appended to the SQL text instead of being bound as an argument.
        column2.sql.append(String.valueOf(1));
        SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) from.join(where.where(column2));
        join.alias("primary_visits_associations");
        WhereClauses.Condition column3 = WhereClauses.column("visits", "id");
        column3.setRight(WhereClauses.column("primary_visits_associations", "visit_id"));
        join.where(column3);
        SqlQuery.SelectBuilder builder3 = SqlQuery.builder();
        builder3.addColumn("visit_associations", "resource_id");
        // This subquery has no resource-type or primary filter, so the maximum is taken over every
        // association row with the same resource id, and it is exposed as last_visit_date.
        builder3.addExpression(WhereClauses.max(WhereClauses.column("visits", "visited_at")));
        builder3.setAlias("last_visit_date");
        SqlQuery.SelectBuilder.JoinBuilder joinTable = (SqlQuery.SelectBuilder.JoinBuilder) ((SqlQuery.SelectQuery) builder3.from("visits")).selectBuilder.joinTable("visit_associations");
        WhereClauses.Condition column5 = WhereClauses.column("visits", "id");
        column5.setRight(WhereClauses.column("visit_associations", "visit_id"));
        joinTable.where(column5, new Object[0]);
        WhereClauses.Condition column6 = WhereClauses.column("visit_associations", "resource_id");
        SqlQuery.SelectBuilder lastVisitsBuilder = joinTable.selectBuilder;
        lastVisitsBuilder.groupBy(column6);
        SqlQuery.SelectBuilder.JoinBuilder withSubQuery = (SqlQuery.SelectBuilder.JoinBuilder) join.selectBuilder.withSubQuery(lastVisitsBuilder.build());
        withSubQuery.alias("last_visits");
        WhereClauses.Condition column7 = WhereClauses.column("primary_visits_associations", "resource_id");
        column7.setRight(WhereClauses.column("last_visits", "resource_id"));
        WhereClauses.Condition column8 = WhereClauses.column("visits", "visited_at");
        column8.setRight(WhereClauses.column("last_visits", "last_visit_date"));
        // A primary visit is kept only when its resource id matches and its date equals that
        // resource's latest date. For example, visits on day 3 and day 7 for one resource leave
        // only the day-7 row.
        column7.and(column8);
        withSubQuery.where(column7);
        WhereClauses.Condition column9 = WhereClauses.column("primary_visits_associations", "resource_id");
        SqlQuery.SelectBuilder primaryVisitsBuilder = withSubQuery.selectBuilder;
        // Grouping by resource id collapses ties, such as two primary visits at the same latest
        // timestamp, into one row per resource.
        primaryVisitsBuilder.groupBy(column9);
        SqlQuery.SelectBuilder.JoinBuilder visitsJoin = (SqlQuery.SelectBuilder.JoinBuilder) modelBuilder.withSubQuery(primaryVisitsBuilder.build());
        visitsJoin.alias("visits");
        WhereClauses.Condition column10 = WhereClauses.column(filterableModel.getTableName(), "id");
        column10.setOperator("==");
        column10.setRightColumn("visits", "resource_id");
        // Pairs each model row's id with the subquery's resource_id, so the filter expression
        // applied next sees that resource's latest primary visit date.
        visitsJoin.where(column10);
        SqlQuery.SelectBuilder resultBuilder = visitsJoin.selectBuilder;
        resultBuilder.where(expression, new Object[0]);
        SqlQuery build = resultBuilder.build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        return build;
    }
}
