/*
 * Builds the filter query for the model's content column by delegating to
 * FilterQueries.buildQuery. It restricts the permitted operators to a set holding only ISNULL.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.telderen.Filter;

import java.util.EnumSet;

import kotlin.jvm.internal.Intrinsics;
import sql.SqlQuery;

public final class ContentIsNullFilter implements FilterQueryFactory {

    @Override // app.filters.FilterQueryFactory
    public final SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(database, "database");
        EnumSet of2 = EnumSet.of(ColumnFilter.FilterOperator.ISNULL);
        Intrinsics.checkNotNullExpressionValue(of2, "of(...)");
        return FilterQueries.buildQuery(filterableModel, filter, "content", of2);
    }
}
