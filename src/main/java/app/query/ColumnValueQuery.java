/*
 * Builds a query that reads one column of one table, both chosen at construction, for a single row
 * picked by id. Rows whose deleted_flag is not 0 are dropped, and results map to SingleValueField.
 */
package app.query;

import agenda.CursorRowMapper;
import app.validation.SingleValueField;
import app.validation.Validatable;

public final class ColumnValueQuery implements QuerySource {

    public final String tableName;
    public final String columnName;

    public ColumnValueQuery(String tableName, String columnName) {
        this.tableName = tableName;
        this.columnName = columnName;
    }

    @Override
    public final sql.SqlQuery.SqlCompiledQuery buildQuery(final Long entityId) {
        sql.SqlQuery.SelectBuilder select = sql.SqlQuery.select();
        String column = this.columnName;
        String table = this.tableName;
        // The helper receives the fresh select, the table, the column, the alias
        // single_content_interesting_field and the table again. Its result is cast to SelectQuery
        // so the builder can take the WHERE conditions.
        sql.SqlQuery.FromClause from = CursorRowMapper.buildSlotQuery(select, table, column, "single_content_interesting_field", table);
        sql.WhereClauses.Condition idCondition = sql.WhereClauses.column(table, "id");
        idCondition.operator("==");
        // The id is written into the condition as its decimal text, so 42 becomes == 42. A null
        // entityId throws NullPointerException here.
        idCondition.expression.append(entityId.toString());
        sql.SqlQuery.SelectBuilder query = ((sql.SqlQuery.SelectQuery) from).builder;
        query.where(idCondition, new Object[0]);
        sql.WhereClauses.Condition notDeleted = sql.WhereClauses.column(table, "deleted_flag");
        notDeleted.operator("==");
        // Soft-deleted rows carry a non-zero deleted_flag, so such a row yields an empty result.
        notDeleted.expression.append(Integer.valueOf(0).toString());
        query.where(notDeleted);
        return query;
    }

    @Override
    public final Class<? extends Validatable> entityClass() {
        return SingleValueField.class;
    }
}
