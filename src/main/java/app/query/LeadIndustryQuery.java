/*
 * Returns one lead's industry, preferring the dropdown value of the lead custom field whose
 * meaning is industry over the industry column. The outer select reads leads and joins a subquery,
 * keyed by subject_id renamed to id, through the shared id column. It then also joins contact_data
 * on contact_data.lead_id == leads.id with a contact_data deleted_flag of 0. The WHERE clause
 * keeps only the lead with the given id and deleted_flag 0.
 */
package app.query;

import app.adapters.DispatchFunction;
import agenda.CursorRowMapper;
import app.validation.SingleValueField;
import app.validation.Validatable;

public final class LeadIndustryQuery implements QuerySource {

    @Override
    public final sql.SqlQuery.SqlCompiledQuery buildQuery(final Long entityId) {
        sql.SqlQuery.SelectBuilder select = sql.SqlQuery.select();
        // ifNull returns dropdown_value when it is not NULL, otherwise the unqualified industry
        // column. A NULL dropdown with industry Retail yields Retail.
        select.expr(sql.WhereClauses.ifNull(sql.WhereClauses.column("dropdown_value"), sql.WhereClauses.column("industry")));
        select.as("single_content_interesting_field");
        sql.SqlQuery.SelectBuilder leadsQuery = ((sql.SqlQuery.SelectQuery) select.from("leads")).builder;
        leadsQuery.startJoins();
        // Dropdown values of the custom field whose meaning is "industry", keyed by subject
        sql.SqlQuery.SelectBuilder dropdownSelect = sql.SqlQuery.select();
        dropdownSelect.expression("subject_id");
        // Renaming subject_id to id lets the using join below match it against leads.id.
        dropdownSelect.as("id");
        // nullIf maps an empty-string dropdown value to NULL, so the outer ifNull falls back to
        // industry instead of returning an empty string.
        dropdownSelect.expr(sql.WhereClauses.nullIf(sql.WhereClauses.column("dropdown_value"), sql.WhereClauses.literal("")));
        dropdownSelect.as("dropdown_value");
        sql.SqlQuery.SelectBuilder.JoinBuilder fieldsJoin = (sql.SqlQuery.SelectBuilder.JoinBuilder) ((sql.SqlQuery.SelectQuery) dropdownSelect.from("lead_custom_field_values")).builder.join("lead_custom_fields");
        sql.WhereClauses.Condition fieldIdCondition = CursorRowMapper.createSlotQueryWithFilter(fieldsJoin, "lead_custom_fields",
                "lead_custom_fields", "id", "==");
        // The helper's condition is completed with custom_field_id as its right-hand side.
        fieldIdCondition.expression.append("custom_field_id");
        fieldsJoin.onWithArgs(fieldIdCondition);
        // The subquery keeps only values of the field whose meaning equals industry.
        sql.WhereClauses.Condition meaningCondition = CursorRowMapper.createSlotQuery("lead_custom_fields", "meaning", "==", "industry");
        sql.SqlQuery.SelectBuilder dropdownQuery = fieldsJoin.builder;
        dropdownQuery.where(meaningCondition, new Object[0]);
        sql.WhereClauses.Condition valueNotDeleted = sql.WhereClauses.column("lead_custom_field_values", "deleted_flag");
        valueNotDeleted.operator("==");
        valueNotDeleted.expression.append(Integer.valueOf(0).toString());
        dropdownQuery.where(valueNotDeleted);
        sql.SqlQuery.JoinRef dropdownJoin = leadsQuery.joinSubquery(dropdownQuery);
        String[] joinColumns = {"id"};
        sql.SqlQuery.SelectBuilder industryQuery = ((sql.SqlQuery.SelectBuilder.JoinBuilder) dropdownJoin).using(joinColumns);
        // startJoins is called again on the builder returned by using before the second join, to
        // contact_data, is added.
        industryQuery.startJoins();
        sql.SqlQuery.JoinRef contactDataJoinRef = industryQuery.join("contact_data");
        sql.WhereClauses.Condition leadLink = DispatchFunction.buildQueryWithColumns("contact_data", "lead_id", "==", "leads", "id");
        sql.SqlQuery.SelectBuilder.JoinBuilder contactDataJoin = (sql.SqlQuery.SelectBuilder.JoinBuilder) contactDataJoinRef;
        // Without this link, every non-deleted contact_data row would pair with the lead.
        contactDataJoin.onWithArgs(leadLink, new Object[0]);
        sql.WhereClauses.Condition contactDataNotDeleted = sql.WhereClauses.column("contact_data", "deleted_flag");
        contactDataNotDeleted.operator("==");
        contactDataNotDeleted.expression.append(Integer.valueOf(0).toString());
        contactDataJoin.onWithArgs(contactDataNotDeleted);
        sql.WhereClauses.Condition idCondition = sql.WhereClauses.column("leads", "id");
        idCondition.operator("==");
        // A null entityId throws NullPointerException; 42 is written as == 42.
        idCondition.expression.append(entityId.toString());
        sql.SqlQuery.SelectBuilder queryBuilder = contactDataJoin.builder;
        queryBuilder.where(idCondition, new Object[0]);
        // A soft-deleted lead yields no row, even though the join conditions above would match.
        sql.WhereClauses.Condition leadNotDeleted = sql.WhereClauses.column("leads", "deleted_flag");
        leadNotDeleted.operator("==");
        leadNotDeleted.expression.append(Integer.valueOf(0).toString());
        queryBuilder.where(leadNotDeleted);
        return queryBuilder;
    }

    @Override
    public final Class<? extends Validatable> entityClass() {
        return SingleValueField.class;
    }
}
