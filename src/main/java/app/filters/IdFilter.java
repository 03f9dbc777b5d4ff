/*
 * Builds SELECT <table>._id AS _id FROM the model's own table. IdParameterVisitor makes the WHERE
 * clause from the model's table and id column, so an id filter needs no join.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.telderen.Filter;

import sql.SqlQuery;
import sql.SqlQuery.FromClause;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectQuery;
import sql.WhereClauses.Expression;

public final class IdFilter implements FilterQueryFactory {

    @Override
    public SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase database) {
        Expression expression = filter.getParameter().accept(new IdParameterVisitor(filterableModel.getTableName(), filterableModel.getIdColumn()));

        SelectBuilder select = SqlQuery.newSelect();

        select.selectColumn(filterableModel.getTableName(), "_id");

        // Names the selected column _id in the result.
        select.as("_id");

        final FromClause from = select.from(filterableModel.getTableName());

        final SelectBuilder query = ((SelectQuery) from).builder;
        query.where(expression, new Object[0]);
        return query.build();
    }

}
