/*
 * Builds a query for deal ids filtered on deals.last_stage_change_at, joined to each deal's
 * pipeline stage. DealStageChangeParameter ties every condition to the stage's active flag being
 * 0. Equality and range tests are ANDed with that flag, while the null check is decided by the
 * flag alone.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.InRange;
import com.selratia.base.telderen.IsNull;

import java.util.EnumSet;

import app.adapters.DispatchFunction;

import sql.SqlQuery;
import sql.WhereClauses;

public final class DealStageChangeFilter implements FilterQueryFactory {
    public DealStageChangeFilter() {
    }

    @Override // app.filters.FilterQueryFactory
    public final SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase database) {
        // The parameter is bound to deals.last_stage_change_at, but its conditions also name
        // pipeline_stages.active, which is why the pipeline_stages join below is required.
        WhereClauses.Expression expression = filter.getParameter().accept(new DealStageChangeParameter("deals", "last_stage_change_at"));
        SqlQuery.SelectBuilder selectBuilder = ((SqlQuery.SelectQuery) ValueMapper.buildFilter("deals", "_id", "deals")).builder;
        SqlQuery.JoinRef g6 = selectBuilder.join("pipeline_stages");
        WhereClauses.Condition buildQueryWithColumns = DispatchFunction.buildQueryWithColumns("deals", "pipeline_stage_id", "==", "pipeline_stages", "id");
        Object[] objArr = new Object[0];
        SqlQuery.SelectBuilder.JoinBuilder joinBuilder = (SqlQuery.SelectBuilder.JoinBuilder) g6;
        joinBuilder.on(buildQueryWithColumns, objArr);
        SqlQuery.SelectBuilder whereBuilder = joinBuilder.builder;
        whereBuilder.where(expression, new Object[0]);
        return whereBuilder.build();
    }

    public static final class DealStageChangeParameter extends ColumnFilter {
        public DealStageChangeParameter(String table, String column) {
            super(table, column);
        }

        /**
         * Returns a new condition, pipeline_stages.active == 0, on each call. Callers append to it
         * with and() or nest it, so a shared instance would collect their clauses.
         */
        public static WhereClauses.Condition pipelineStageActiveCondition() {
            WhereClauses.Condition d7 = WhereClauses.column("pipeline_stages", "active");
            d7.operator("==");
            d7.sql.append(Integer.valueOf(0).toString());
            return d7;
        }

        @Override // app.filters.ColumnFilter
        public final EnumSet<ColumnFilter.FilterOperator> supportedOperators() {
            return EnumSet.of(ColumnFilter.FilterOperator.EQUALS, ColumnFilter.FilterOperator.INRANGE, ColumnFilter.FilterOperator.ISNULL);
        }

        @Override // app.filters.ColumnFilter
        public final WhereClauses.Expression visitEquals(Equals equals) {
            WhereClauses.Condition pipelineStageActiveCondition = pipelineStageActiveCondition();
            // Produces active == 0 AND the equality test ColumnFilter builds on
            // last_stage_change_at.
            pipelineStageActiveCondition.and(super.visitEquals(equals));
            return pipelineStageActiveCondition;
        }

        @Override // app.filters.ColumnFilter
        public final WhereClauses.Expression visitInRange(InRange inRange) {
            WhereClauses.Condition pipelineStageActiveCondition = pipelineStageActiveCondition();
            // Same shape for ranges: active == 0 AND the range test from ColumnFilter.
            pipelineStageActiveCondition.and(super.visitInRange(inRange));
            return pipelineStageActiveCondition;
        }

        @Override // app.filters.ColumnFilter
        public final WhereClauses.Expression visitIsNull(IsNull isNull) {
            WhereClauses.Condition condition;
            // shouldBeNull true gives NOT (active == 0), and false gives active == 0;
            // last_stage_change_at is not read here. For example, a deal whose stage has active 1
            // passes the null check and fails the not-null check.
            if (isNull.shouldBeNull) {
                condition = new WhereClauses.Condition();
                condition.not();
                condition.nested(pipelineStageActiveCondition());
            } else {
                condition = pipelineStageActiveCondition();
            }
            return condition;
        }
    }
}
