/*
 * Builds a SQL query that selects distinct lead row ids whose non-deleted addresses match a filter
 * on one configurable address column. The filter's parameter is visited with an operator set bound
 * to that column of the addresses table, which yields a where-expression. A lead select is joined
 * to addresses on the lead id, rows with a deleted flag are excluded, and the expression is
 * applied last to the joined select.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import app.adapters.DispatchFunction;
import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.telderen.Filter;
import sql.SqlQuery;
import sql.WhereClauses;

import java.util.EnumSet;

public final class AddressFilterQuery implements FilterQueryFactory {
    public final String column;

    public AddressFilterQuery(String column) {
        this.column = column;
    }

    /**
     * Restricts the address column filter to equals, contains, starts-with, any, in-range and
     * is-null comparisons.
     */
    public static final class AddressFilterOperators extends ColumnFilter {
        public AddressFilterOperators(String table, String column) {
            super(table, column);
        }

        @Override
        public final EnumSet<ColumnFilter.FilterOperator> supportedOperators() {
            return EnumSet.of(ColumnFilter.FilterOperator.EQUALS, ColumnFilter.FilterOperator.CONTAINS, ColumnFilter.FilterOperator.STARTSWITH, ColumnFilter.FilterOperator.ANY, ColumnFilter.FilterOperator.INRANGE, ColumnFilter.FilterOperator.ISNULL);
        }
    }

    @Override
    public final SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase database) {
        WhereClauses.Expression expression = filter.getParameter().accept(new AddressFilterOperators("addresses", this.column));
        SqlQuery.SelectBuilder leadsBuilder = ((SqlQuery.SelectQuery) ValueMapper.buildFilter("leads", "_id", "leads")).selectBuilder;
        // Distinct keeps a lead once even when several of its addresses match the expression.
        leadsBuilder.distinct();
        SqlQuery.SelectBuilder.JoinBuilder where = (SqlQuery.SelectBuilder.JoinBuilder) leadsBuilder.joinTable("addresses");
        WhereClauses.Condition buildQueryWithColumns = DispatchFunction.buildQueryWithColumns("addresses", "lead_id", "==", "leads", "id");
        where.where(buildQueryWithColumns, new Object[0]);
        WhereClauses.Condition column = WhereClauses.column("addresses", "deleted_flag");
        column.setOperator("==");
        // The literal 0 is written straight into the SQL text rather than bound as an argument, so
        // only addresses whose deleted_flag equals 0 take part in the join.
        column.sql.append(String.valueOf(0));
        where.where(column);
        SqlQuery.SelectBuilder selectBuilder = where.selectBuilder;
        selectBuilder.where(expression, new Object[0]);
        return selectBuilder.build();
    }
}
