/*
 * Reads one contact_data column, named by contactQueryColumn, for one lead, aliased as
 * single_content_interesting_field. The helper is given the select, contact_data, the column, the
 * alias and leads, and its result is joined to contact_data. The ON clause requires
 * contact_data.lead_id == leads.id and deleted_flag 0 on both tables. The lead id filter goes into
 * the WHERE clause of the join's builder.
 */
package app.query;

import app.adapters.DispatchFunction;
import agenda.CursorRowMapper;
import app.validation.SingleValueField;
import app.validation.Validatable;

public final class LeadContactQuery implements QuerySource {

    /**
     * The column name is stored as given and not checked here.
     */
    public final String contactQueryColumn;

    public LeadContactQuery(String contactQueryColumn) {
        this.contactQueryColumn = contactQueryColumn;
    }

    @Override
    public final sql.SqlQuery.SqlCompiledQuery buildQuery(final Long entityId) {
        sql.SqlQuery.JoinRef joinRef = ((sql.SqlQuery.SelectQuery) CursorRowMapper.buildSlotQuery(sql.SqlQuery.select(), "contact_data", this.contactQueryColumn,
                "single_content_interesting_field", "leads")).builder.join("contact_data");
        // Matches contact_data rows to their lead through lead_id.
        sql.WhereClauses.Condition leadLink = DispatchFunction.buildQueryWithColumns("contact_data", "lead_id", "==", "leads", "id");
        sql.SqlQuery.SelectBuilder.JoinBuilder join = (sql.SqlQuery.SelectBuilder.JoinBuilder) joinRef;
        join.onWithArgs(leadLink, new Object[0]);
        sql.WhereClauses.Condition contactDataNotDeleted = sql.WhereClauses.column("contact_data", "deleted_flag");
        contactDataNotDeleted.operator("==");
        contactDataNotDeleted.expression.append(Integer.valueOf(0).toString());
        join.onWithArgs(contactDataNotDeleted);
        sql.WhereClauses.Condition leadNotDeleted = sql.WhereClauses.column("leads", "deleted_flag");
        leadNotDeleted.operator("==");
        leadNotDeleted.expression.append(Integer.valueOf(0).toString());
        join.onWithArgs(leadNotDeleted);
        sql.WhereClauses.Condition idCondition = sql.WhereClauses.column("leads", "id");
        idCondition.operator("==");
        // A null entityId throws NullPointerException; 42 is written as == 42.
        idCondition.expression.append(entityId.toString());
        // The id condition goes to the join's underlying builder as WHERE, unlike the deleted_flag
        // checks, which sit in ON.
        sql.SqlQuery.SelectBuilder query = join.builder;
        query.where(idCondition, new Object[0]);
        return query;
    }

    @Override
    public final Class<? extends Validatable> entityClass() {
        return SingleValueField.class;
    }
}
