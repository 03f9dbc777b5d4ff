/*
 * Phone lookup source for custom fields defined in the shared common_custom_fields table,
 * restricted to one resource type. createQuery lists phone-type values of that resource type for
 * loadContact, with source_local_id and number columns. query returns SQL text that joins
 * phone_number_lookup rows tagged with this source's type back to their value row and to the
 * owning resource record, skipping deleted ones. sourceType is the tag that ties the two together.
 */
package com.selratia.base.provider.phonelookup;

import app.customfields.CustomFieldType;
import app.content.sources.SwitchFunction;
import callables.CallableType;
import agenda.CursorRowMapper;
import sql.SqlQuery;
import sql.WhereClauses;

public final class CommonCustomFieldPhoneLookup extends AbstractPhoneLookup {
    public final CallableType resourceType;

    public CommonCustomFieldPhoneLookup(CallableType resourceType) {
        this.resourceType = resourceType;
    }

    @Override // com.selratia.base.provider.phonelookup.AbstractPhoneLookup
    public final SqlQuery.SqlCompiledQuery createQuery() {
        // loadContact filters on source_local_id and number, so the select built here must expose
        // both names.
        SqlQuery.SelectBuilder buildQuery = SwitchFunction.buildQuery("common_custom_field_values", "_id", "source_local_id", "common_custom_field_values", "value");
        buildQuery.addColumn("number");
        SqlQuery.JoinBuilder joinBuilder = ((SqlQuery.SelectQuery) buildQuery.from("common_custom_fields")).builder.join("common_custom_field_values");
        // Joins each value to its field definition through field_id, then keeps only fields whose
        // type is the phone label and values whose resource_type equals this source's resource
        // name.
        WhereClauses.Condition fieldCondition = WhereClauses.column("field_id");
        fieldCondition.operator("==");
        fieldCondition.refersTo("common_custom_fields", "id");
        Object[] args = new Object[0];
        SqlQuery.SelectBuilder.Join join = (SqlQuery.SelectBuilder.Join) joinBuilder;
        join.on(fieldCondition, args);
        WhereClauses.Condition typeCondition = WhereClauses.column("type");
        typeCondition.operator("==");
        typeCondition.value(CustomFieldType.PHONE.getLabel());
        join.on(typeCondition);
        WhereClauses.Condition resourceTypeCondition = WhereClauses.qualified("common_custom_field_values", "resource_type");
        resourceTypeCondition.operator("==");
        resourceTypeCondition.value(this.resourceType.getName());
        join.on(resourceTypeCondition);
        return join;
    }

    @Override // com.selratia.base.provider.phonelookup.LookupSource
    public final String sourceType() {
        // For a resource table named t the tag is CF:t, while CustomFieldPhoneLookup uses its bare
        // fields table name as the tag.
        return "CF:".concat(this.resourceType.getTableName());
    }

    @Override // com.selratia.base.provider.phonelookup.LookupSource
    public final String query() {
        SqlQuery.SelectBuilder select = SqlQuery.select();
        select.selectColumn("national_phone_number");
        select.selectColumn("country_code");
        select.selectColumn("extension");
        CallableType resourceType = this.resourceType;
        // Selects the resource name as a string literal aliased callable_type, and the resource
        // table's server id as callable_id.
        SqlQuery.SelectBuilder restricted = (SqlQuery.SelectBuilder) select.selectLiteral(resourceType.getName());
        restricted.as("callable_type");
        restricted.selectColumn(resourceType.getTableName(), "id");
        restricted.as("callable_id");
        // The helper is given the resource table, its _id, the callable_local_id alias and
        // phone_number_lookup, the table the query reads from.
        SqlQuery.JoinBuilder valuesJoinBuilder = ((SqlQuery.SelectQuery) CursorRowMapper.buildSlotQuery(restricted, resourceType.getTableName(), "_id", "callable_local_id", "phone_number_lookup")).builder
                .join("common_custom_field_values");
        WhereClauses.Condition valueIdCondition = WhereClauses.qualified("common_custom_field_values", "_id");
        valueIdCondition.operator("==");
        // Appends source_local_id as a bare column name, so the join compares two columns instead
        // of binding a value; the literal 0 and resource_id below are appended the same way.
        valueIdCondition.builder.append("source_local_id");
        Object[] args = new Object[0];
        SqlQuery.SelectBuilder.Join valuesJoin = (SqlQuery.SelectBuilder.Join) valuesJoinBuilder;
        valuesJoin.on(valueIdCondition, args);
        WhereClauses.Condition valueDeletedCondition = WhereClauses.qualified("common_custom_field_values", "deleted_flag");
        valueDeletedCondition.operator("==");
        Integer notDeleted = 0;
        valueDeletedCondition.builder.append(notDeleted.toString());
        valuesJoin.on(valueDeletedCondition);
        WhereClauses.Condition sourceTypeCondition = WhereClauses.column("source_type");
        sourceTypeCondition.operator("==");
        // Only lookup rows tagged with this source's sourceType are joined, so rows that other
        // sources write to phone_number_lookup are left out.
        sourceTypeCondition.value(sourceType());
        valuesJoin.on(sourceTypeCondition);
        String tableName = resourceType.getTableName();
        SqlQuery.JoinBuilder resourceJoinBuilder = valuesJoin.builder.join(tableName);
        WhereClauses.Condition resourceIdCondition = WhereClauses.qualified(resourceType.getTableName(), "id");
        resourceIdCondition.operator("==");
        resourceIdCondition.builder.append("resource_id");
        Object[] resourceArgs = new Object[0];
        SqlQuery.SelectBuilder.Join resourceJoin = (SqlQuery.SelectBuilder.Join) resourceJoinBuilder;
        // resource_id links the value row to its owning record, and records with deleted_flag set
        // are excluded just as deleted values are.
        resourceJoin.on(resourceIdCondition, resourceArgs);
        WhereClauses.Condition resourceDeletedCondition = WhereClauses.qualified(resourceType.getTableName(), "deleted_flag");
        resourceDeletedCondition.operator("==");
        Integer resourceNotDeleted = 0;
        resourceDeletedCondition.builder.append(resourceNotDeleted.toString());
        resourceJoin.on(resourceDeletedCondition);
        return resourceJoin.builder.compile().sql;
    }
}
