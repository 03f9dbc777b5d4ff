/*
 * Phone lookup source for custom fields kept in per-entity tables: an entity table, its custom
 * field definitions and its field values. createQuery lists phone-type values with source_local_id
 * and number columns for loadContact. query returns SQL that joins lookup rows tagged with the
 * fields table name to their undeleted value row and, through subject_id, to the undeleted owning
 * record.
 */
package com.selratia.base.provider.phonelookup;

import app.customfields.CustomFieldType;
import app.content.sources.SwitchFunction;
import sql.SqlQuery;
import sql.WhereClauses;

public final class CustomFieldPhoneLookup extends AbstractPhoneLookup {
    public final String table;
    public final String valuesTable;
    public final String fieldsTable;
    public final String resourceType;

    /**
     * The parameter order is table, fields table, values table, which differs from the field order
     * above; swapping the two table names would join the wrong tables.
     */
    public CustomFieldPhoneLookup(String table, String fieldsTable, String valuesTable, String resourceType) {
        this.table = table;
        this.valuesTable = valuesTable;
        this.fieldsTable = fieldsTable;
        this.resourceType = resourceType;
    }

    @Override // com.selratia.base.provider.phonelookup.AbstractPhoneLookup
    public final SqlQuery.SqlCompiledQuery createQuery() {
        SqlQuery.SelectBuilder select = SqlQuery.select();
        String valuesTable = this.valuesTable;
        select.joinOn(valuesTable, "_id");
        SwitchFunction.addPairs(select, "source_local_id", valuesTable, "value", "number");
        SqlQuery.TableQuery from = select.from(valuesTable);
        String fieldsTable = this.fieldsTable;
        SqlQuery.JoinBuilder joinBuilder = ((SqlQuery.SelectQuery) from).builder.join(fieldsTable);
        // Values link to their definition through custom_field_id, and only definitions whose type
        // is the phone label are kept.
        WhereClauses.Condition fieldCondition = WhereClauses.column("custom_field_id");
        fieldCondition.operator("==");
        fieldCondition.refersTo(fieldsTable, "id");
        Object[] args = new Object[0];
        SqlQuery.SelectBuilder.Join join = (SqlQuery.SelectBuilder.Join) joinBuilder;
        join.on(fieldCondition, args);
        WhereClauses.Condition typeCondition = WhereClauses.column("type");
        typeCondition.operator("==");
        typeCondition.value(CustomFieldType.PHONE.getLabel());
        join.on(typeCondition);
        return join;
    }

    @Override // com.selratia.base.provider.phonelookup.LookupSource
    public final String sourceType() {
        // The tag is the fields table name itself, for example lead_custom_fields for lead custom
        // fields.
        return this.fieldsTable;
    }

    @Override // com.selratia.base.provider.phonelookup.LookupSource
    public final String query() {
        // For the lead tables this yields ... JOIN lead_custom_field_values ON
        // lead_custom_field_values._id = source_local_id AND source_type = 'lead_custom_fields'
        // AND lead_custom_field_values.deleted_flag = 0 JOIN leads ON leads.id =
        // lead_custom_field_values.subject_id AND leads.deleted_flag = 0.
        StringBuilder builder = new StringBuilder("SELECT national_phone_number, country_code, extension, '");
        builder.append(this.resourceType);
        builder.append("' AS callable_type, ");
        builder.append(this.table);
        builder.append(".id AS callable_id, ");
        builder.append(this.table);
        builder.append("._id AS callable_local_id FROM phone_number_lookup JOIN ");
        builder.append(this.valuesTable);
        builder.append(" ON ");
        builder.append(this.valuesTable);
        builder.append("._id = source_local_id AND source_type = '");
        builder.append(this.fieldsTable);
        builder.append("' AND ");
        builder.append(this.valuesTable);
        builder.append(".deleted_flag = 0 JOIN ");
        builder.append(this.table);
        builder.append(" ON ");
        builder.append(this.table);
        builder.append(".id = ");
        builder.append(this.valuesTable);
        builder.append(".subject_id AND ");
        builder.append(this.table);
        return builder.append(".deleted_flag = 0").toString();
    }
}
