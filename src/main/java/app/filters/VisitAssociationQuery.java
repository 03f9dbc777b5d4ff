/*
 * Selects distinct ids of leads or contacts by the summary of their latest primary visit. A
 * grouped subquery over non-deleted visits and their primary associations of the model's resource
 * type gives one row per resource, holding a summary and the latest visit time. That subquery is
 * joined as visits_alias on resource_id, and the filter parameter is applied to
 * visits_alias.summary.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import agenda.CursorRowMapper;
import app.adapters.DispatchFunction;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.Parameter;
import com.selratia.base.util.SelectorFunction;

import java.util.EnumSet;

import kotlin.jvm.internal.Intrinsics;
import sql.SqlQuery;
import sql.WhereClauses;

public final class VisitAssociationQuery implements FilterQueryFactory {
    public VisitAssociationQuery() {
    }

    @Override // app.filters.FilterQueryFactory
    public final SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(database, "database");
        // Only leads and contacts are accepted; any other model throws IllegalArgumentException
        // before a query is built.
        if (filterableModel != FilterableModel.LEAD && filterableModel != FilterableModel.CONTACT) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        Parameter parameter = filter.getParameter();
        // The condition targets visits_alias.summary, the subquery's column, so each record is
        // judged by one summary rather than by all its visits.
        VisitSummaryAliasParameter visitSummaryAliasParameter = new VisitSummaryAliasParameter("visits_alias", "summary");
        WhereClauses.Expression expression = parameter.accept(visitSummaryAliasParameter);
        SqlQuery.SelectBuilder b9 = SqlQuery.newBuilder();
        SqlQuery.SelectQuery selectQuery = (SqlQuery.SelectQuery) SelectorFunction.bindAndGet(filterableModel, b9, "_id");
        SqlQuery.SelectBuilder selectBuilder = selectQuery.builder;
        // Distinct keeps each record id at most once.
        selectBuilder.distinct();
        // Subquery: latest visit summary per associated resource
        SqlQuery.SelectBuilder b10 = SqlQuery.newBuilder();
        b10.addColumn("visit_associations", "resource_id");
        b10.addColumn("visits", "summary");
        // In SQLite, a bare column in a query with a single max() aggregate is taken from the row
        // holding that maximum. The summary is therefore the latest visit's summary per resource.
        b10.addExpression(WhereClauses.max(WhereClauses.column("visits", "visited_at")));
        SqlQuery.JoinRef g6 = b10.from("visits").join("visit_associations");
        SqlQuery.SelectBuilder.JoinBuilder l9 = (SqlQuery.SelectBuilder.JoinBuilder) g6;
        l9.on(DispatchFunction.buildQueryWithColumns("visit_associations", "visit_id", "==", "visits", "id"), new Object[0]);
        // These join conditions keep only associations for this model's resource type that are
        // marked primary, with both values bound as arguments.
        l9.on(DispatchFunction.buildQuery("visit_associations", "resource_type", "=="), filterableModel.resourceType());
        l9.on(DispatchFunction.buildQuery("visit_associations", "is_primary", "=="), 1);
        SqlQuery.SelectBuilder visitsBuilder = l9.builder;
        // Deleted visits are dropped before grouping, so they never supply the latest summary.
        visitsBuilder.where(DispatchFunction.buildQuery("visits", "deleted_flag", "=="), new Integer[]{0});
        visitsBuilder.groupBy(WhereClauses.column("visit_associations", "resource_id"));
        SqlQuery.SelectBuilder.JoinBuilder j10 = (SqlQuery.SelectBuilder.JoinBuilder) selectBuilder.joinSubquery(visitsBuilder);
        WhereClauses.Condition createSlotQueryWithFilter = CursorRowMapper.createSlotQueryWithFilter(j10, "visits_alias", "visits_alias", "resource_id", "==");
        // The join condition is finished with <table>.id, linking each record to the subquery row
        // whose resource_id matches it.
        createSlotQueryWithFilter.column(filterableModel.tableName(), "id");
        j10.on(createSlotQueryWithFilter);
        SqlQuery.SelectBuilder outerBuilder = j10.builder;
        outerBuilder.where(expression, new Object[0]);
        SqlQuery a = outerBuilder.build();
        Intrinsics.checkNotNullExpressionValue(a, "build(...)");
        return a;
    }

    public static final class VisitSummaryAliasParameter extends ColumnFilter {
        public VisitSummaryAliasParameter(String str, String str2) {
            super(str, str2);
        }

        @Override // app.filters.ColumnFilter
        public final EnumSet<ColumnFilter.FilterOperator> supportedOperators() {
            // Declares ANY, CONTAINS, EQUALS, ISNULL and STARTSWITH as the operators for the
            // summary text.
            EnumSet<ColumnFilter.FilterOperator> of2 = EnumSet.of(ColumnFilter.FilterOperator.ANY, ColumnFilter.FilterOperator.CONTAINS, ColumnFilter.FilterOperator.EQUALS, ColumnFilter.FilterOperator.ISNULL, ColumnFilter.FilterOperator.STARTSWITH);
            Intrinsics.checkNotNullExpressionValue(of2, "of(...)");
            return of2;
        }
    }
}
