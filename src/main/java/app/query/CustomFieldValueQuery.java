/*
 * Returns the value of one custom field, chosen by the inherited fieldId, for one subject id,
 * aliased as single_content_interesting_field. It starts from custom_fields and joins
 * custom_fields_values. Every filter is placed in the join's ON conditions: field id, subject id,
 * the link between the tables, and deleted_flag 0 on both sides. The join builder itself is
 * returned as the compiled query.
 */
package app.query;

import app.adapters.DispatchFunction;

public final class CustomFieldValueQuery extends AbstractFieldQuery {

    public CustomFieldValueQuery(long fieldId) {
        super(fieldId);
    }

    @Override
    public final sql.SqlQuery.SqlCompiledQuery buildQuery(final Long entityId) {
        sql.SqlQuery.SelectBuilder select = sql.SqlQuery.select();
        select.column("custom_fields_values", "value");
        select.as("single_content_interesting_field");
        sql.SqlQuery.JoinRef joinRef = ((sql.SqlQuery.SelectQuery) select.from("custom_fields")).builder.join("custom_fields_values");
        sql.WhereClauses.Condition fieldCondition = sql.WhereClauses.column("custom_fields", "id");
        fieldCondition.operator("==");
        // fieldId is a primitive long boxed to Long so that toString can render it; 7 becomes ==
        // 7.
        Long field = fieldId;
        fieldCondition.expression.append(field.toString());
        sql.SqlQuery.SelectBuilder.JoinBuilder join = (sql.SqlQuery.SelectBuilder.JoinBuilder) joinRef;
        join.onWithArgs(fieldCondition, new Object[0]);
        sql.WhereClauses.Condition subjectCondition = sql.WhereClauses.column("custom_fields_values", "subject_id");
        subjectCondition.operator("==");
        // A null entityId throws NullPointerException here.
        subjectCondition.expression.append(entityId.toString());
        join.onWithArgs(subjectCondition);
        // This condition ties each value row to its field by custom_fields.id ==
        // custom_fields_values.custom_field_id. Without it, values of other fields for the same
        // subject could match.
        join.onWithArgs(DispatchFunction.buildQueryWithColumns("custom_fields", "id", "==", "custom_fields_values", "custom_field_id"));
        sql.WhereClauses.Condition valueNotDeleted = sql.WhereClauses.column("custom_fields_values", "deleted_flag");
        valueNotDeleted.operator("==");
        valueNotDeleted.expression.append(Integer.valueOf(0).toString());
        join.onWithArgs(valueNotDeleted);
        sql.WhereClauses.Condition fieldNotDeleted = sql.WhereClauses.column("custom_fields", "deleted_flag");
        fieldNotDeleted.operator("==");
        fieldNotDeleted.expression.append(Integer.valueOf(0).toString());
        join.onWithArgs(fieldNotDeleted);
        return join;
    }
}
