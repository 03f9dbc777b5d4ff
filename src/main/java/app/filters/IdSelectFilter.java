/*
 * Stateless filter factory that ignores the filter and the database and returns a query selecting
 * each _id of the model's table once, grouped by _id; INSTANCE is the shared instance.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.telderen.Filter;

import sql.SqlQuery;

@SuppressWarnings("unused")
public final class IdSelectFilter implements FilterQueryFactory {

    public static final IdSelectFilter INSTANCE = new IdSelectFilter();
    
    @Override
    public final SqlQuery createQuery(final FilterableModel filterableModel, final Filter filter, final SQLiteDatabase database) {
        final SqlQuery.SelectBuilder selectBuilder = SqlQuery.select();
        selectBuilder.addSelectColumn(filterableModel.getTable(), "_id");
        selectBuilder.groupBy("_id");
        return ((SqlQuery.SelectQuery) selectBuilder.from(filterableModel.getTable())).builder.build();
    }
}
