/*
 * Builds the read query for one contact's common custom field values. It starts from the select
 * that SwitchFunction.buildQuery sets up over common_custom_fields, adds each field's choices and
 * stored value, and left-joins the live value rows tagged for contacts. It then joins contacts so
 * the contact's local _id from the URI can filter the rows. Only fields whose resource_type is
 * SalesAccount are kept, and the finished select is wrapped as a subquery of an outer select.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import conditions.ColumnConditions;
import app.content.sources.SwitchFunction;
import sql.SqlQuery;
import sql.WhereClauses;

public final class ContactCommonCustomFieldValuesQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.SelectBuilder outerBuilder = SqlQuery.select();
        SqlQuery.SelectBuilder fieldsBuilder = SwitchFunction.buildQuery("common_custom_fields", "_id", "custom_field_local_id",
                "common_custom_fields", "type");
        fieldsBuilder.column("common_custom_fields", "choices");
        fieldsBuilder.column("common_custom_field_values", "value");
        // The values table is left-joined, so the ON terms below decide which value rows attach to
        // each field definition.
        SqlQuery.JoinClause valuesJoin = fieldsBuilder.from("common_custom_fields").left().join("common_custom_field_values");
        WhereClauses.Condition fieldCondition = ColumnConditions.compareColumns("common_custom_fields", "id", "==",
                "common_custom_field_values", "field_id");
        Object[] fieldArgs = new Object[0];
        SqlQuery.SelectBuilder.Join valuesJoinImpl = (SqlQuery.SelectBuilder.Join) valuesJoin;
        valuesJoinImpl.on(fieldCondition, fieldArgs);
        WhereClauses.Condition notDeleted = WhereClauses.tableColumn("common_custom_field_values", "deleted_flag");
        notDeleted.op("==");
        Integer notDeletedValue = 0;
        // The upserts in CustomFieldsProviderHandler remove a value by setting deleted_flag to 1,
        // so this 0 test keeps removed values out of the join; the 0 is written into the SQL text,
        // not bound as an argument.
        notDeleted.sql.append(notDeletedValue.toString());
        valuesJoinImpl.on(notDeleted);
        valuesJoinImpl.on(ColumnConditions.createSlotQuery("common_custom_field_values", "resource_type", "==", "Contact"));
        SqlQuery.JoinClause contactsJoin = valuesJoinImpl.builder.join("contacts");
        WhereClauses.Condition resourceCondition = ColumnConditions.compareColumns("common_custom_field_values", "resource_id",
                "==", "contacts", "id");
        Object[] resourceArgs = new Object[0];
        SqlQuery.SelectBuilder.Join contactsJoinImpl = (SqlQuery.SelectBuilder.Join) contactsJoin;
        contactsJoinImpl.on(resourceCondition, resourceArgs);
        WhereClauses.Condition contactCondition = ColumnConditions.compare("contacts", "_id", "==");
        Long[] contactArgs = {ProviderContract.ContactUris.getId(uri)};
        SqlQuery.SelectBuilder builder = contactsJoinImpl.builder;
        // This WHERE term reads a contacts column, so a field whose value row for this contact is
        // missing has NULL contact columns and is dropped. For example, with fields 1 and 2 and a
        // value only for field 1, one row comes back.
        builder.where(contactCondition, contactArgs);
        builder.where(ColumnConditions.compare("common_custom_fields", "resource_type", "=="), new String[]{"SalesAccount"});
        return outerBuilder.fromQuery(builder);
    }

    public ContactCommonCustomFieldValuesQuery(BaseContentProvider baseContentProvider) {
        baseContentProvider.super();
    }
}
