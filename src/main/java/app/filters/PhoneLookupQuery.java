/*
 * Selects the ids of the model's records that have at least one phone_lookup row, matching
 * <table>.id to phone_lookup.callable_id. No WHERE clause is added: the join alone decides which
 * records are returned.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.telderen.Filter;
import com.selratia.base.util.SelectorFunction;

import sql.SqlQuery;
import sql.WhereClauses;

public final class PhoneLookupQuery implements FilterQueryFactory {
    public PhoneLookupQuery() {
    }

    @Override // app.filters.FilterQueryFactory
    public final SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase database) {
        SqlQuery.JoinRef g6 = ((SqlQuery.SelectQuery) SelectorFunction.bindAndGet(filterableModel, SqlQuery.newBuilder(), "_id")).builder.join("phone_lookup");
        WhereClauses.Condition d7 = WhereClauses.column(filterableModel.tableName(), "id");
        // isEqualTo compares two columns here, not a bound value.
        d7.isEqualTo(WhereClauses.column("phone_lookup", "callable_id"));
        SqlQuery.SelectBuilder.JoinBuilder joinBuilder = (SqlQuery.SelectBuilder.JoinBuilder) g6;
        joinBuilder.on(d7, new Object[0]);
        return joinBuilder.builder.build();
    }
}
