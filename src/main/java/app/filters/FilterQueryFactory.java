/*
 * Contract for turning a model and a filter into the SqlQuery that selects matching rows.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.telderen.Filter;

import sql.SqlQuery;

public interface FilterQueryFactory {

    SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase sqLiteDatabase);

}
