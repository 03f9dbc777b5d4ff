/*
 * Filters a model by the content column of its joined task rows through FilterQueries.buildQuery,
 * and allows only the contains operator.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.telderen.Filter;

import java.util.EnumSet;

import app.filters.ColumnFilter.FilterOperator;
import sql.SqlQuery;

public final class ContentFilter implements FilterQueryFactory {

    /**
     * Holds no state, so one shared instance can serve every call.
     */
    public static final ContentFilter INSTANCE = new ContentFilter();

    @Override
    public SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase database) {
        EnumSet operators = EnumSet.of(FilterOperator.CONTAINS);

        return FilterQueries.buildQuery(filterableModel, filter, "content", operators);
    }

}
