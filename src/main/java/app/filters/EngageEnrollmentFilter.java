/*
 * Builds the id query for a lead or contact filter over sequence enrollments, limited to the
 * enrollment states of the configured scope. Any and All parameters join the model's table to
 * engage_enrollments, filter on sequence_id values and add a HAVING clause from a distinct count
 * of them. An IsNull parameter instead tests whether the model id is in the set of enrolled
 * resource ids. getStates maps the scope to the state codes that both branches pass to whereIn,
 * and any other parameter type is rejected.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.telderen.All;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.Parameter;
import com.selratia.base.util.SelectorFunction;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import app.sequence.model.EnrollmentStatus;
import filters.RangeExpressions.AllAnyValuesVisitor;
import filters.RangeExpressions.DistinctCountVisitor;
import sql.SqlQuery;
import sql.WhereClauses;

@SuppressWarnings("unused")
public final class EngageEnrollmentFilter implements FilterQueryFactory {

    /**
     * Picks which enrollment states count, through getStates.
     */
    public final EnrollmentScope scope;

    public EngageEnrollmentFilter(final EnrollmentScope scope) {
        this.scope = scope;
    }

    // Enrollment states that belong to the given scope
    public static List getStates(final EnrollmentScope scope) {
        List list;
        // ACTIVE_ONLY gives two codes, active and on-hold, and FINISHED_ONLY gives one. A scope
        // without a case here throws NoWhenBranchMatchedException rather than returning an empty
        // list.
        switch (scope) {
            case ACTIVE_ONLY:
                list = Arrays.asList(new String[]{EnrollmentStatus.ACTIVE.getCode(), EnrollmentStatus.ON_HOLD.getCode()});
                break;
            case FINISHED_ONLY:
                list = Collections.singletonList(EnrollmentStatus.FINISHED.getCode());
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return list;
    }

    @Override
    public final SqlQuery createQuery(final FilterableModel filterableModel, final Filter filter, final SQLiteDatabase database) {
        // Only LEAD and CONTACT are accepted, and any other model fails before the parameter is
        // read.
        if (filterableModel != FilterableModel.LEAD && filterableModel != FilterableModel.CONTACT) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        final Parameter parameter = filter.getParameter();
        // Any and All share one branch, and the two visitors below handle the difference between
        // them when they build the expressions.
        final boolean anyOrAll = parameter instanceof Any ? true : parameter instanceof All;
        final EnrollmentScope scope = this.scope;
        SqlQuery query;
        if (anyOrAll) {
            // The DistinctCountVisitor result becomes the HAVING clause, and the
            // AllAnyValuesVisitor result becomes a row filter, both over
            // engage_enrollments.sequence_id.
            final WhereClauses.Expression existFilter = (WhereClauses.Expression) parameter.accept(new DistinctCountVisitor("engage_enrollments", "sequence_id"));
            final WhereClauses.Expression subfilter = (WhereClauses.Expression) parameter.accept(new AllAnyValuesVisitor("engage_enrollments", "sequence_id"));
            final SqlQuery.JoinBuilder join = ((SqlQuery.SelectQuery) SelectorFunction.bindAndGet(filterableModel, SqlQuery.select(), "_id")).builder
                    .join("engage_enrollments");
            // A joined row must have resource_id equal to the model's id and resource_type equal
            // to the model's resource type, so enrollments of another model type that share the
            // same numeric id are left out.
            final WhereClauses.Column joinCondition = WhereClauses.column("engage_enrollments", "resource_id");
            joinCondition.appendOperator("==");
            joinCondition.appendColumn(filterableModel.getTable(), "id");
            joinCondition.appendOperator("AND");
            joinCondition.appendColumn("engage_enrollments", "resource_type");
            joinCondition.appendOperator("==");
            joinCondition.appendValue(filterableModel.getResourceType());
            final SqlQuery.SelectBuilder.JoinClause joinClause = (SqlQuery.SelectBuilder.JoinClause) join;
            joinClause.on(joinCondition, new Object[0]);
            // The state restriction, the value subfilter, a where on the model's id and the HAVING
            // clause are all chained onto the joined query.
            query = com.selratia.base.util.WhereClauses.whereIn(joinClause, "state", (Collection) getStates(scope)).filterBy(subfilter)
                    .where(WhereClauses.column(filterableModel.getTable(), "id")).having(existFilter).build();
        } else {
            // Any parameter that is not Any, All or IsNull ends here with
            // UnsupportedOperationException naming the filter.
            if (!(parameter instanceof IsNull)) {
                throw new UnsupportedOperationException("Unsupported filter: " + filter);
            }
            final IsNull isNull = (IsNull) parameter;
            final WhereClauses.Column id = WhereClauses.column(filterableModel.getTable(), "id");
            final SqlQuery.SelectBuilder selectBuilder = SqlQuery.select();
            // DISTINCT lists each enrolled resource_id once in the subquery.
            selectBuilder.options.distinct = true;
            selectBuilder.addSelectColumn("engage_enrollments", "resource_id");
            final SqlQuery.SqlCompiledQuery from = selectBuilder.from("engage_enrollments");
            final SqlQuery.SqlCompiledQuery filtered = com.selratia.base.util.WhereClauses.whereIn(from, "state", (Collection) getStates(scope));
            final WhereClauses.Column resourceType = WhereClauses.column("engage_enrollments", "resource_type");
            resourceType.appendOperator("==");
            resourceType.appendValue(filterableModel.getResourceType());
            // The subquery holds only enrollments of this model's resource type whose state is in
            // the scope.
            final SqlQuery.SqlCompiledQuery enrolledIds = filtered.filterBy(resourceType)
                    .where(WhereClauses.column("engage_enrollments", "resource_id"));
            final SqlQuery.ChainedFilteredQuery modelIds = SelectorFunction.bindAndGet(filterableModel, SqlQuery.select(), "_id");
            // When shouldBeNull is true, NOT IN keeps models with no enrollment in scope; when
            // false, IN keeps models with at least one.
            if (isNull.shouldBeNull) {
                id.notIn(enrolledIds);
            } else {
                id.in(enrolledIds);
            }
            final SqlQuery.SelectBuilder builder = ((SqlQuery.SelectQuery) modelIds).builder;
            builder.filter(id, new Object[0]);
            query = builder.build();
        }
        return query;
    }
}
