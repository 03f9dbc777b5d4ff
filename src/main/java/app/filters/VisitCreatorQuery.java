/*
 * Builds a query of lead or contact ids filtered by who created each one's latest visit. A grouped
 * subquery picks, per resource, the creator of its latest primary non-deleted visit. That subquery
 * is joined under the alias visits_alias, and the filter's condition on visits_alias.creator_id
 * becomes the WHERE clause.
 */
package app.filters;

import static sql.SqlQuery.select;

import kotlin.jvm.internal.Intrinsics;
import android.database.sqlite.SQLiteDatabase;

import app.adapters.DispatchFunction;
import agenda.CursorRowMapper;
import com.selratia.base.telderen.Filter;
import com.selratia.base.util.SelectorFunction;

import sql.Expressions;
import sql.Expressions.Condition;
import sql.Expressions.Expression;
import sql.SqlQuery;
import sql.SqlQuery.FromClause;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SelectQuery;

/**
 * Keeps leads or contacts whose latest primary, non-deleted visit was created by a matching creator.
 */
public final class VisitCreatorQuery implements FilterQueryFactory {
    @Override
    public SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(db, "database");
        // Other models are rejected before any SQL is built.
        if (filterableModel != FilterableModel.LEAD && filterableModel != FilterableModel.CONTACT) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        // The alias visits_alias here must match the one given to the joined subquery below, or
        // the condition would name a table absent from the query.
        final Expression whereExpression = filter.getParameter().accept(new VisitCreatorFilter("visits_alias", "creator_id"));

        final FromClause resourceQuery = SelectorFunction.bindAndGet(filterableModel, select(), "_id");

        final SelectBuilder selectBuilder = ((SelectQuery)resourceQuery).builder;

        // remove default select(*)
        selectBuilder.clearColumns();

        final SelectBuilder selectBuilderSub = select();
        selectBuilderSub.selectColumn("visit_associations", "resource_id");
        selectBuilderSub.selectColumn("visits", "creator_id");
        // The subquery also selects the latest visit date, reduced to the date part; its max lets
        // SQLite take creator_id from the latest visit in each group.
        selectBuilderSub.selectExpression(Expressions.dateOnly(sql.WhereClauses.max(Expressions.column("visits", "visited_at"))));

        final JoinBuilder visitsJoin = (JoinBuilder) selectBuilderSub.from("visits").joinTable("visit_associations");
        visitsJoin.on(DispatchFunction.buildQueryWithColumns("visit_associations", "visit_id", "==", "visits", "id"));
        // Restricts associations to this model's resource type and to primary links, so each visit
        // counts only for the resource it is primarily attached to.
        visitsJoin.on(DispatchFunction.buildQuery("visit_associations", "resource_type", "=="), filterableModel.resourceType());
        visitsJoin.on(DispatchFunction.buildQuery("visit_associations", "is_primary", "=="), 1);

        // Deleted visits are left out before grouping, so they can never supply the latest date or
        // its creator.
        final SelectBuilder where = visitsJoin.builder;
        where.where(DispatchFunction.buildQuery("visits", "deleted_flag", "=="), new Integer[]{0});

        where.groupBy(Expressions.column("visit_associations", "resource_id"));

        // One row per resource: with visits by creator 5 earlier and by creator 7 later, the row
        // carries creator 7, so an Equals 7 filter keeps that resource and Equals 5 does not.
        final SelectBuilder selectBuilderSubSub = where ;

        final JoinBuilder join = (JoinBuilder) selectBuilder.joinQuery(selectBuilderSubSub);

        final Condition onCondition = CursorRowMapper.createSlotQueryWithFilter(join, "visits_alias", "visits_alias", "resource_id", "==");

        onCondition.setRightColumn(filterableModel.tableName(), "id");

        join.on(onCondition);

        final SelectBuilder resultBuilder = join.builder;
        resultBuilder.where(whereExpression);
        SqlQuery it = resultBuilder.build();

        Intrinsics.checkNotNullExpressionValue(it, "build(...)");
        return it;
    }
}
