package app.query;

import app.adapters.DispatchFunction;
import agenda.CursorRowMapper;
import app.validation.SingleValueField;
import app.validation.Validatable;

/**
 * Picks a lead's industry from the "industry" dropdown custom field, falling back to the industry
 * column, then attaches contact_data.
 */
public final class LeadIndustryQuery implements QuerySource {

    @Override
    public final yk.e_2.q_2 buildQuery(final Long entityId) {
        yk.e_2.r_2 select = yk.e_2.b();
        // The dropdown value wins when not null; otherwise the industry column is used.
        select.w(yk.b_2.j(yk.b_2.c("dropdown_value"), yk.b_2.c("industry")));
        select.A("single_content_interesting_field");
        yk.e_2.r_2 leadsQuery = ((yk.e_2.s_2) select.g("leads")).a;
        // Left join, so leads without an industry dropdown value still appear.
        leadsQuery.j();
        // Dropdown values of the custom field whose meaning is "industry", keyed by subject
        yk.e_2.r_2 dropdownSelect = yk.e_2.b();
        dropdownSelect.u("subject_id");
        dropdownSelect.A("id");
        // Empty dropdown strings are turned into null so the fallback applies.
        dropdownSelect.w(yk.b_2.s(yk.b_2.c("dropdown_value"), yk.b_2.m("")));
        dropdownSelect.A("dropdown_value");
        yk.e_2.r_2.c fieldsJoin = (yk.e_2.r_2.c) ((yk.e_2.s_2) dropdownSelect.g("lead_custom_field_values")).a.l("lead_custom_fields");
        yk.b_2.b_3 fieldIdCondition = CursorRowMapper.createSlotQueryWithFilter(fieldsJoin, "lead_custom_fields",
                "lead_custom_fields", "id", "==");
        fieldIdCondition.a.append("custom_field_id");
        fieldsJoin.A(fieldIdCondition);
        yk.b_2.b_3 meaningCondition = CursorRowMapper.createSlotQuery("lead_custom_fields", "meaning", "==", "industry");
        yk.e_2.r_2 dropdownQuery = fieldsJoin.a;
        dropdownQuery.x(meaningCondition, new Object[0]);
        yk.b_2.b_3 valueNotDeleted = yk.b_2.d("lead_custom_field_values", "deleted_flag");
        valueNotDeleted.j("==");
        valueNotDeleted.a.append(Integer.valueOf(0).toString());
        dropdownQuery.x(valueNotDeleted);
        yk.e_2.j_2 dropdownJoin = leadsQuery.k(dropdownQuery);
        String[] joinColumns = {"id"};
        // Joins the subquery's subject_id, aliased as id, to the lead id.
        yk.e_2.r_2 industryQuery = ((yk.e_2.r_2.c) dropdownJoin).B(joinColumns);
        // contact_data is also joined as a left join, so a lead without contact_data is kept.
        industryQuery.j();
        yk.e_2.j_2 contactDataJoinRef = industryQuery.l("contact_data");
        yk.b_2.b_3 leadLink = DispatchFunction.buildQueryWithColumns("contact_data", "lead_id", "==", "leads", "id");
        yk.e_2.r_2.c contactDataJoin = (yk.e_2.r_2.c) contactDataJoinRef;
        // contact_data links to the lead through lead_id and must not be deleted.
        contactDataJoin.A(leadLink, new Object[0]);
        yk.b_2.b_3 contactDataNotDeleted = yk.b_2.d("contact_data", "deleted_flag");
        contactDataNotDeleted.j("==");
        contactDataNotDeleted.a.append(Integer.valueOf(0).toString());
        contactDataJoin.A(contactDataNotDeleted);
        yk.b_2.b_3 idCondition = yk.b_2.d("leads", "id");
        idCondition.j("==");
        idCondition.a.append(entityId.toString());
        yk.e_2.r_2 queryBuilder = contactDataJoin.a;
        queryBuilder.x(idCondition, new Object[0]);
        yk.b_2.b_3 leadNotDeleted = yk.b_2.d("leads", "deleted_flag");
        leadNotDeleted.j("==");
        leadNotDeleted.a.append(Integer.valueOf(0).toString());
        queryBuilder.x(leadNotDeleted);
        return queryBuilder;
    }

    @Override
    public final Class<? extends Validatable> entityClass() {
        return SingleValueField.class;
    }
}
