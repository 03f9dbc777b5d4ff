/*
 * Builds a SQL query that selects lead or contact rows whose primary visits match a filter on the
 * visits' rep location verification status. An inner select takes non-deleted primary visit
 * associations of the model's resource type, groups them by resource id and adds each resource's
 * latest visit date. That select is compiled together with the filter expression, and the compiled
 * query is joined to the model select under visits_alias on the model id.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import app.adapters.DispatchFunction;
import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.telderen.Filter;
import com.selratia.base.util.SelectorFunction;
import agenda.CursorRowMapper;
import sql.SqlQuery;
import sql.WhereClauses;

import java.util.EnumSet;

public final class RepLocationVisitFilterQuery implements FilterQueryFactory {

    public static final class RepLocationFilterOperators extends ColumnFilter {
        public RepLocationFilterOperators(String table, String column) {
            super(table, column);
        }

        /**
         * Only the ANY operator is accepted for the verification-status column.
         */
        @Override
        public final EnumSet<ColumnFilter.FilterOperator> supportedOperators() {
            EnumSet<ColumnFilter.FilterOperator> of = EnumSet.of(ColumnFilter.FilterOperator.ANY);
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
        WhereClauses.Expression expression = filter.getParameter().accept(new RepLocationFilterOperators("visits", "rep_location_verification_status"));
        // The model select is kept as a FromClause and is cast only when the compiled subquery is
        // joined onto it.
        SqlQuery.FromClause fromClause = SelectorFunction.bindAndGet(filterableModel, SqlQuery.builder(), "_id");
        SqlQuery.SelectBuilder builder = SqlQuery.builder();
        builder.addColumn("visit_associations", "resource_id");
        builder.addExpression(WhereClauses.max(WhereClauses.column("visits", "visited_at")));
        SqlQuery.SelectBuilder.JoinBuilder where = (SqlQuery.SelectBuilder.JoinBuilder) builder.from("visits").joinTable("visit_associations");
        WhereClauses.Condition buildQueryWithColumns = DispatchFunction.buildQueryWithColumns("visit_associations", "visit_id", "==", "visits", "id");
        where.where(buildQueryWithColumns, new Object[0]);
        where.where(DispatchFunction.buildQuery("visit_associations", "resource_type", "=="), filterableModel.getResourceType());
        where.where(DispatchFunction.buildQuery("visit_associations", "is_primary", "=="), 1);
        SqlQuery.SelectBuilder selectBuilder = where.selectBuilder;
        // Deleted visits are dropped in this select's own where clause rather than in the join
        // condition.
        selectBuilder.where(DispatchFunction.buildQuery("visits", "deleted_flag", "=="), new Integer[]{0});
        // The grouping yields one row per resource id, and MAX(visited_at) gives that resource's
        // latest visit date.
        selectBuilder.groupBy(WhereClauses.column("visit_associations", "resource_id"));
        SqlQuery.SqlCompiledQuery compile = selectBuilder.compile(expression);
        SqlQuery.SelectBuilder.JoinBuilder clause = (SqlQuery.SelectBuilder.JoinBuilder) ((SqlQuery.SelectQuery) fromClause).selectBuilder.joinCompiled(compile);
        // createSlotQueryWithFilter supplies the visits_alias.resource_id comparison for the join,
        // and its right side is then set to the model table's id so each model row pairs with its
        // group.
        WhereClauses.Condition aliasCondition = CursorRowMapper.createSlotQueryWithFilter(clause, "visits_alias", "visits_alias", "resource_id", "==");
        aliasCondition.setRightColumn(filterableModel.getTableName(), "id");
        clause.where(aliasCondition);
        return clause.selectBuilder.build();
    }
}
