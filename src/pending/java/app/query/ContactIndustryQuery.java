package app.query;

import agenda.CursorRowMapper;
import app.validation.SingleValueField;
import app.validation.Validatable;

/**
 * Selects a contact's industry, preferring the dropdown value from the custom field meaning
 * "industry" and falling back to the contacts.industry column.
 */
public final class ContactIndustryQuery implements QuerySource {

    @Override
    public final yk.e_2.q_2 buildQuery(final Long entityId) {
        yk.e_2.r_2 select = yk.e_2.b();
        // Returns the first of the two when the dropdown value is absent.
        select.w(yk.b_2.j(yk.b_2.c("dropdown_value"), yk.b_2.d("contacts", "industry")));
        select.A("single_content_interesting_field");
        yk.e_2.r_2 contactsQuery = ((yk.e_2.s_2) select.g("contacts")).a;
        // Makes the next join a left join, so a contact without an industry dropdown still yields
        // a row.
        contactsQuery.j();
        // Dropdown values of the custom field whose meaning is "industry", keyed by subject
        yk.e_2.r_2 dropdownSelect = yk.e_2.b();
        dropdownSelect.u("subject_id");
        dropdownSelect.A("id");
        // Empty dropdown strings become null, letting the fallback column take over.
        dropdownSelect.w(yk.b_2.s(yk.b_2.c("dropdown_value"), yk.b_2.m("")));
        dropdownSelect.A("dropdown_value");
        yk.e_2.r_2.c fieldsJoin = (yk.e_2.r_2.c) ((yk.e_2.s_2) dropdownSelect.g("custom_fields_values")).a.l("custom_fields");
        // Matches the field definition to the value's custom_field_id.
        yk.b_2.b_3 fieldIdCondition = CursorRowMapper.createSlotQueryWithFilter(fieldsJoin, "contact_custom_fields",
                "contact_custom_fields", "id", "==");
        fieldIdCondition.a.append("custom_field_id");
        fieldsJoin.A(fieldIdCondition);
        yk.b_2.b_3 meaningCondition = CursorRowMapper.createSlotQuery("contact_custom_fields", "meaning", "==", "industry");
        yk.e_2.r_2 dropdownQuery = fieldsJoin.a;
        dropdownQuery.x(meaningCondition, new Object[0]);
        yk.b_2.b_3 valueNotDeleted = yk.b_2.d("custom_fields_values", "deleted_flag");
        valueNotDeleted.j("==");
        valueNotDeleted.a.append(Integer.valueOf(0).toString());
        dropdownQuery.x(valueNotDeleted);
        yk.e_2.j_2 dropdownJoin = contactsQuery.k(dropdownQuery);
        String[] joinColumns = {"id"};
        // Joins the subquery to contacts on id, which the subquery exposes as subject_id.
        yk.e_2.r_2 queryBuilder = ((yk.e_2.r_2.c) dropdownJoin).B(joinColumns);
        yk.b_2.b_3 idCondition = yk.b_2.d("contacts", "id");
        idCondition.j("==");
        idCondition.a.append(entityId.toString());
        queryBuilder.x(idCondition);
        yk.b_2.b_3 notDeleted = yk.b_2.d("contacts", "deleted_flag");
        notDeleted.j("==");
        notDeleted.a.append(Integer.valueOf(0).toString());
        queryBuilder.x(notDeleted);
        return queryBuilder;
    }

    @Override
    public final Class<? extends Validatable> entityClass() {
        return SingleValueField.class;
    }
}
