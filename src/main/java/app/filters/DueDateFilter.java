/*
 * Filters a model by the due_date column of its joined task rows through FilterQueries.buildQuery,
 * and allows only an exact match or a range.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.telderen.Filter;

import java.util.EnumSet;

import app.filters.ColumnFilter.FilterOperator;
import sql.SqlQuery;

public final class DueDateFilter implements FilterQueryFactory {

    /**
     * Holds no state, so one shared instance can serve every call.
     */
    public static final DueDateFilter INSTANCE = new DueDateFilter();

    @Override
    public SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase database) {
        EnumSet operators = EnumSet.of(
                FilterOperator.EQUALS,
                FilterOperator.INRANGE);

        return FilterQueries.buildQuery(filterableModel, filter, "due_date", operators);
    }

}
