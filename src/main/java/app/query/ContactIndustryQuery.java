/*
 * Returns one contact's industry, preferring the dropdown value of the custom field whose meaning
 * is industry over the contacts.industry column. The outer select reads contacts and joins a
 * subquery that maps subject_id to id next to the dropdown value. The two are joined on the shared
 * id column. Only the contact whose id matches and whose deleted_flag is 0 is kept.
 */
package app.query;

import agenda.CursorRowMapper;
import app.validation.SingleValueField;
import app.validation.Validatable;

public final class ContactIndustryQuery implements QuerySource {

    @Override
    public final sql.SqlQuery.SqlCompiledQuery buildQuery(final Long entityId) {
        sql.SqlQuery.SelectBuilder select = sql.SqlQuery.select();
        // ifNull returns dropdown_value when it is not NULL and otherwise contacts.industry. For
        // example, a NULL dropdown value with industry Retail yields Retail.
        select.expr(sql.WhereClauses.ifNull(sql.WhereClauses.column("dropdown_value"), sql.WhereClauses.column("contacts", "industry")));
        select.as("single_content_interesting_field");
        sql.SqlQuery.SelectBuilder contactsQuery = ((sql.SqlQuery.SelectQuery) select.from("contacts")).builder;
        contactsQuery.startJoins();
        // Dropdown values of the custom field whose meaning is "industry", keyed by subject
        sql.SqlQuery.SelectBuilder dropdownSelect = sql.SqlQuery.select();
        dropdownSelect.expression("subject_id");
        // Renaming subject_id to id gives the subquery the same column name as contacts.id, which
        // the using join below relies on.
        dropdownSelect.as("id");
        // nullIf turns an empty-string dropdown value into NULL. The outer ifNull then falls back
        // to contacts.industry instead of returning an empty string.
        dropdownSelect.expr(sql.WhereClauses.nullIf(sql.WhereClauses.column("dropdown_value"), sql.WhereClauses.literal("")));
        dropdownSelect.as("dropdown_value");
        sql.SqlQuery.SelectBuilder.JoinBuilder fieldsJoin = (sql.SqlQuery.SelectBuilder.JoinBuilder) ((sql.SqlQuery.SelectQuery) dropdownSelect.from("custom_fields_values")).builder.join("custom_fields");
        sql.WhereClauses.Condition fieldIdCondition = CursorRowMapper.createSlotQueryWithFilter(fieldsJoin, "contact_custom_fields",
                "contact_custom_fields", "id", "==");
        // The helper returns a condition with no right-hand side yet; custom_field_id is appended
        // to complete the field-id match.
        fieldIdCondition.expression.append("custom_field_id");
        fieldsJoin.onWithArgs(fieldIdCondition);
        sql.WhereClauses.Condition meaningCondition = CursorRowMapper.createSlotQuery("contact_custom_fields", "meaning", "==", "industry");
        sql.SqlQuery.SelectBuilder dropdownQuery = fieldsJoin.builder;
        // The meaning filter limits the subquery to values of the field whose meaning equals
        // industry.
        dropdownQuery.where(meaningCondition, new Object[0]);
        sql.WhereClauses.Condition valueNotDeleted = sql.WhereClauses.column("custom_fields_values", "deleted_flag");
        valueNotDeleted.operator("==");
        valueNotDeleted.expression.append(Integer.valueOf(0).toString());
        dropdownQuery.where(valueNotDeleted);
        // The subquery is joined to contacts only after startJoins has been called on the outer
        // builder.
        sql.SqlQuery.JoinRef dropdownJoin = contactsQuery.joinSubquery(dropdownQuery);
        String[] joinColumns = {"id"};
        sql.SqlQuery.SelectBuilder queryBuilder = ((sql.SqlQuery.SelectBuilder.JoinBuilder) dropdownJoin).using(joinColumns);
        sql.WhereClauses.Condition idCondition = sql.WhereClauses.column("contacts", "id");
        idCondition.operator("==");
        // A null entityId throws NullPointerException; 42 is written as == 42.
        idCondition.expression.append(entityId.toString());
        queryBuilder.where(idCondition);
        sql.WhereClauses.Condition notDeleted = sql.WhereClauses.column("contacts", "deleted_flag");
        notDeleted.operator("==");
        notDeleted.expression.append(Integer.valueOf(0).toString());
        queryBuilder.where(notDeleted);
        return queryBuilder;
    }

    @Override
    public final Class<? extends Validatable> entityClass() {
        return SingleValueField.class;
    }
}
