/*
 * Turns a filter's parameter into a WHERE condition on one column of the model's own table. It
 * then builds a query that selects that table's _id values, grouped by _id and limited by the
 * condition. The column is fixed for each instance, and the anonymous ColumnFilter below sets
 * which operators the parameter may use.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.telderen.Filter;

import java.util.EnumSet;

import sql.SqlQuery;
import sql.WhereClauses;

@SuppressWarnings("unused")
public final class ColumnIdFilter implements FilterQueryFactory {

    /**
     * Column of the model's table that the parameter's condition is built against; set once in the
     * constructor.
     */
    public final String columnName;

    public ColumnIdFilter(final String columnName) {
        this.columnName = columnName;
    }

    @Override
    public final SqlQuery createQuery(final FilterableModel filterableModel, final Filter filter, final SQLiteDatabase database) {
        // The parameter visits a ColumnFilter bound to the model's table and this column, and the
        // result is one expression that is applied to the select further down.
        final WhereClauses.Expression condition = filter.getParameter().accept(new ColumnFilter(filterableModel.getTable(), columnName) {
            @Override
            public final EnumSet<ColumnFilter.FilterOperator> supportedOperators() {
                return EnumSet.of(ColumnFilter.FilterOperator.EQUALS,
                        new ColumnFilter.FilterOperator[]{ColumnFilter.FilterOperator.CONTAINS, ColumnFilter.FilterOperator.STARTSWITH,
                        ColumnFilter.FilterOperator.ANY, ColumnFilter.FilterOperator.INRANGE, ColumnFilter.FilterOperator.ISNULL,
                        ColumnFilter.FilterOperator.NOPARAM});
            }
        });
        final SqlQuery.SelectBuilder selectBuilder = SqlQuery.select();
        selectBuilder.addSelectColumn(filterableModel.getTable(), "_id");
        // Grouping by _id gives each matching row's id once.
        selectBuilder.groupBy("_id");
        final SqlQuery.ChainedFilteredQuery from = selectBuilder.from(filterableModel.getTable());
        // from() returns the chained query type, and the cast back to SelectQuery reaches the
        // builder so the condition can be added.
        final SqlQuery.SelectBuilder builder = ((SqlQuery.SelectQuery) from).builder;
        builder.filter(condition, new Object[0]);
        return builder.build();
    }
}
