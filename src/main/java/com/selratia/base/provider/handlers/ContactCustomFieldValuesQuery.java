/*
 * Builds the read query for one contact's custom field values. Rows of custom_fields_values are
 * joined to their definition in custom_fields and to the owning contact, then filtered by the
 * contact's local id from the URI and by deleted_flag 0. Columns come from
 * SwitchFunction.buildQuery and SwitchFunction.addPairs over the field's type and settings, plus
 * the stored value. The result is grouped per field and wrapped as a subquery of an outer select.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import agenda.ViewQueryHelpers;
import conditions.ColumnConditions;
import app.content.sources.SwitchFunction;
import sql.SqlQuery;
import sql.WhereClauses;

public final class ContactCustomFieldValuesQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.SelectBuilder outerBuilder = SqlQuery.select();
        SqlQuery.SelectBuilder fieldsBuilder = SwitchFunction.buildQuery("custom_fields", "_id", "custom_field_local_id",
                "custom_fields", "type");
        SwitchFunction.addPairs(fieldsBuilder, "type", "custom_fields", "settings", "settings");
        // columnAsThenFrom is given the values table and its value column; the builder it returns
        // then joins custom_fields on the field's server id.
        SqlQuery.JoinClause fieldsJoin = ((SqlQuery.SelectQuery) ViewQueryHelpers.columnAsThenFrom(fieldsBuilder,
                "custom_fields_values", "value", "value", "custom_fields_values")).builder.join("custom_fields");
        WhereClauses.Condition fieldCondition = ColumnConditions.compareColumns("custom_fields_values", "custom_field_id", "==",
                "custom_fields", "id");
        Object[] fieldArgs = new Object[0];
        SqlQuery.SelectBuilder.Join fieldsJoinImpl = (SqlQuery.SelectBuilder.Join) fieldsJoin;
        fieldsJoinImpl.on(fieldCondition, fieldArgs);
        SqlQuery.JoinClause contactsJoin = fieldsJoinImpl.builder.join("contacts");
        WhereClauses.Condition subjectCondition = ColumnConditions.compareColumns("custom_fields_values", "subject_id", "==",
                "contacts", "id");
        Object[] subjectArgs = new Object[0];
        SqlQuery.SelectBuilder.Join contactsJoinImpl = (SqlQuery.SelectBuilder.Join) contactsJoin;
        contactsJoinImpl.on(subjectCondition, subjectArgs);
        WhereClauses.Condition contactCondition = ColumnConditions.compare("contacts", "_id", "==");
        Long[] contactArgs = {ProviderContract.ContactUris.getId(uri)};
        SqlQuery.SelectBuilder builder = contactsJoinImpl.builder;
        builder.where(contactCondition, contactArgs);
        // As a WHERE term, not a join condition, the deleted_flag test also drops any field that
        // has no value row for this contact, since its value columns would be NULL.
        builder.where(ColumnConditions.compare("custom_fields_values", "deleted_flag", "=="), new Integer[]{0});
        // Grouping by the field's _id yields one row per field even when the contact holds several
        // live value rows for it; SQLite then takes the other columns from one row of the group,
        // in no set order.
        return outerBuilder.fromQuery(builder.groupBy(WhereClauses.tableColumn("custom_fields", "_id")));
    }

    public ContactCustomFieldValuesQuery(BaseContentProvider baseContentProvider) {
        baseContentProvider.super();
    }
}
