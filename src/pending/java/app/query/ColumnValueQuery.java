package app.query;

import agenda.CursorRowMapper;
import app.validation.SingleValueField;
import app.validation.Validatable;

/**
 * Reads one named column from one named table for a single row that is not soft-deleted.
 */
public final class ColumnValueQuery implements QuerySource {

    public final String tableName;
    public final String columnName;

    public ColumnValueQuery(String tableName, String columnName) {
        this.tableName = tableName;
        this.columnName = columnName;
    }

    @Override
    public final yk.e_2.q_2 buildQuery(final Long entityId) {
        yk.e_2.r_2 select = yk.e_2.b();
        String column = this.columnName;
        String table = this.tableName;
        // The chosen column is selected under the alias single_content_interesting_field, which
        // every source here uses for its single result.
        yk.e_2.v_2 from = CursorRowMapper.buildSlotQuery(select, table, column, "single_content_interesting_field", table);
        yk.b_2.b_3 idCondition = yk.b_2.d(table, "id");
        idCondition.j("==");
        // The id is appended as text, so a null entityId throws NullPointerException here.
        idCondition.a.append(entityId.toString());
        yk.e_2.r_2 query = ((yk.e_2.s_2) from).a;
        query.x(idCondition, new Object[0]);
        yk.b_2.b_3 notDeleted = yk.b_2.d(table, "deleted_flag");
        notDeleted.j("==");
        notDeleted.a.append(Integer.valueOf(0).toString());
        query.x(notDeleted);
        return query;
    }

    @Override
    public final Class<? extends Validatable> entityClass() {
        return SingleValueField.class;
    }
}
