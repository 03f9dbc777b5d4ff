/*
 * Lead counterpart of CustomFieldValueQuery. It returns the value of the lead custom field given
 * by the inherited fieldId for one lead id, aliased as single_content_interesting_field. It starts
 * from lead_custom_fields and joins lead_custom_field_values. Every filter is an ON condition:
 * field id, subject id, the table link, and deleted_flag 0 on both tables.
 */
package app.query;

import app.adapters.DispatchFunction;

public final class LeadCustomFieldValueQuery extends AbstractFieldQuery {

    public LeadCustomFieldValueQuery(long fieldId) {
        super(fieldId);
    }

    @Override
    public final sql.SqlQuery.SqlCompiledQuery buildQuery(final Long entityId) {
        sql.SqlQuery.SelectBuilder select = sql.SqlQuery.select();
        select.column("lead_custom_field_values", "value");
        select.as("single_content_interesting_field");
        sql.SqlQuery.JoinRef joinRef = ((sql.SqlQuery.SelectQuery) select.from("lead_custom_fields")).builder.join("lead_custom_field_values");
        sql.WhereClauses.Condition fieldCondition = sql.WhereClauses.column("lead_custom_fields", "id");
        fieldCondition.operator("==");
        // fieldId is boxed to Long so toString renders it; 7 becomes == 7.
        Long field = fieldId;
        fieldCondition.expression.append(field.toString());
        sql.SqlQuery.SelectBuilder.JoinBuilder join = (sql.SqlQuery.SelectBuilder.JoinBuilder) joinRef;
        join.onWithArgs(fieldCondition, new Object[0]);
        sql.WhereClauses.Condition subjectCondition = sql.WhereClauses.column("lead_custom_field_values", "subject_id");
        subjectCondition.operator("==");
        // A null entityId throws NullPointerException.
        subjectCondition.expression.append(entityId.toString());
        join.onWithArgs(subjectCondition);
        // This condition ties each value to its field by lead_custom_fields.id ==
        // lead_custom_field_values.custom_field_id, so values of other fields for the same lead
        // never match.
        join.onWithArgs(DispatchFunction.buildQueryWithColumns("lead_custom_fields", "id", "==", "lead_custom_field_values",
                "custom_field_id"));
        sql.WhereClauses.Condition valueNotDeleted = sql.WhereClauses.column("lead_custom_field_values", "deleted_flag");
        valueNotDeleted.operator("==");
        valueNotDeleted.expression.append(Integer.valueOf(0).toString());
        join.onWithArgs(valueNotDeleted);
        sql.WhereClauses.Condition fieldNotDeleted = sql.WhereClauses.column("lead_custom_fields", "deleted_flag");
        fieldNotDeleted.operator("==");
        fieldNotDeleted.expression.append(Integer.valueOf(0).toString());
        join.onWithArgs(fieldNotDeleted);
        return join;
    }
}
