package app.query;

import app.adapters.DispatchFunction;

/**
 * Reads the value a contact custom field holds for one subject, filtering soft-deleted values and
 * fields.
 */
public final class CustomFieldValueQuery extends AbstractFieldQuery {

    public CustomFieldValueQuery(long fieldId) {
        super(fieldId);
    }

    @Override
    public final yk.e_2.q_2 buildQuery(final Long entityId) {
        yk.e_2.r_2 select = yk.e_2.b();
        select.t("custom_fields_values", "value");
        select.A("single_content_interesting_field");
        // Joins values onto fields; every condition below is added to this join rather than to a
        // WHERE clause.
        yk.e_2.j_2 joinRef = ((yk.e_2.s_2) select.g("custom_fields")).a.l("custom_fields_values");
        yk.b_2.b_3 fieldCondition = yk.b_2.d("custom_fields", "id");
        fieldCondition.j("==");
        // Boxed to Long only so toString can render the id into the condition.
        Long field = fieldId;
        fieldCondition.a.append(field.toString());
        yk.e_2.r_2.c join = (yk.e_2.r_2.c) joinRef;
        join.A(fieldCondition, new Object[0]);
        yk.b_2.b_3 subjectCondition = yk.b_2.d("custom_fields_values", "subject_id");
        subjectCondition.j("==");
        subjectCondition.a.append(entityId.toString());
        join.A(subjectCondition);
        // Links each value row to its field definition through custom_field_id.
        join.A(DispatchFunction.buildQueryWithColumns("custom_fields", "id", "==", "custom_fields_values", "custom_field_id"));
        yk.b_2.b_3 valueNotDeleted = yk.b_2.d("custom_fields_values", "deleted_flag");
        valueNotDeleted.j("==");
        valueNotDeleted.a.append(Integer.valueOf(0).toString());
        join.A(valueNotDeleted);
        yk.b_2.b_3 fieldNotDeleted = yk.b_2.d("custom_fields", "deleted_flag");
        fieldNotDeleted.j("==");
        fieldNotDeleted.a.append(Integer.valueOf(0).toString());
        join.A(fieldNotDeleted);
        return join;
    }
}
