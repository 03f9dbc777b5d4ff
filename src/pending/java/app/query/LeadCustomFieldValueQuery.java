package app.query;

import app.adapters.DispatchFunction;

/**
 * Lead counterpart of CustomFieldValueQuery, using the lead custom field tables.
 */
public final class LeadCustomFieldValueQuery extends AbstractFieldQuery {

    public LeadCustomFieldValueQuery(long fieldId) {
        super(fieldId);
    }

    @Override
    public final yk.e_2.q_2 buildQuery(final Long entityId) {
        yk.e_2.r_2 select = yk.e_2.b();
        select.t("lead_custom_field_values", "value");
        select.A("single_content_interesting_field");
        yk.e_2.j_2 joinRef = ((yk.e_2.s_2) select.g("lead_custom_fields")).a.l("lead_custom_field_values");
        // Restricts the join to the field given in the constructor.
        yk.b_2.b_3 fieldCondition = yk.b_2.d("lead_custom_fields", "id");
        fieldCondition.j("==");
        Long field = fieldId;
        fieldCondition.a.append(field.toString());
        yk.e_2.r_2.c join = (yk.e_2.r_2.c) joinRef;
        join.A(fieldCondition, new Object[0]);
        // Restricts values to the lead identified by entityId.
        yk.b_2.b_3 subjectCondition = yk.b_2.d("lead_custom_field_values", "subject_id");
        subjectCondition.j("==");
        subjectCondition.a.append(entityId.toString());
        join.A(subjectCondition);
        // Links each value to its field definition through custom_field_id.
        join.A(DispatchFunction.buildQueryWithColumns("lead_custom_fields", "id", "==", "lead_custom_field_values",
                "custom_field_id"));
        yk.b_2.b_3 valueNotDeleted = yk.b_2.d("lead_custom_field_values", "deleted_flag");
        valueNotDeleted.j("==");
        valueNotDeleted.a.append(Integer.valueOf(0).toString());
        join.A(valueNotDeleted);
        yk.b_2.b_3 fieldNotDeleted = yk.b_2.d("lead_custom_fields", "deleted_flag");
        fieldNotDeleted.j("==");
        fieldNotDeleted.a.append(Integer.valueOf(0).toString());
        join.A(fieldNotDeleted);
        return join;
    }
}
