package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import agenda.CursorRowMapper;
import conditions.ColumnConditions;
import app.content.sources.SwitchFunction;
import sql.Query;
import sql.WhereClauses;

/**
 * Lists one contact's live custom field values joined with their field definitions, grouped per
 * field and wrapped as a subquery.
 */
public final class ContactCustomFieldValuesQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    @Override
    public final Query.SqlCompiledQuery buildQuery(Uri uri) {
        Query.SelectBuilder outerBuilder = Query.select();
        // Exposes the field's local `_id` as "custom_field_local_id", the same name the upsert
        // reads from the query parameter.
        Query.SelectBuilder fieldsBuilder = SwitchFunction.buildQuery("custom_fields", "_id", "custom_field_local_id",
                "custom_fields", "type");
        SwitchFunction.addPairs(fieldsBuilder, "type", "custom_fields", "settings", "settings");
        Query.JoinClause fieldsJoin = ((Query.SelectQuery) CursorRowMapper.selectColumnFrom(fieldsBuilder,
                "custom_fields_values", "value", "value", "custom_fields_values")).builder.join("custom_fields");
        WhereClauses.Condition fieldCondition = ColumnConditions.compareColumns("custom_fields_values", "custom_field_id", "==",
                "custom_fields", "id");
        Object[] fieldArgs = new Object[0];
        Query.SelectBuilder.Join fieldsJoinImpl = (Query.SelectBuilder.Join) fieldsJoin;
        // Inner joins: only fields with a value row appear. This differs from the route that lists
        // all fields.
        fieldsJoinImpl.on(fieldCondition, fieldArgs);
        Query.JoinClause contactsJoin = fieldsJoinImpl.builder.join("contacts");
        WhereClauses.Condition subjectCondition = ColumnConditions.compareColumns("custom_fields_values", "subject_id", "==",
                "contacts", "id");
        Object[] subjectArgs = new Object[0];
        Query.SelectBuilder.Join contactsJoinImpl = (Query.SelectBuilder.Join) contactsJoin;
        contactsJoinImpl.on(subjectCondition, subjectArgs);
        // The contact is matched by local `_id` from the URI, while values link to the contact's
        // remote id.
        WhereClauses.Condition contactCondition = ColumnConditions.compare("contacts", "_id", "==");
        Long[] contactArgs = {ProviderContract.ContactUris.getId(uri)};
        Query.SelectBuilder builder = contactsJoinImpl.builder;
        builder.where(contactCondition, contactArgs);
        builder.where(ColumnConditions.compare("custom_fields_values", "deleted_flag", "=="), new Integer[]{0});
        // Grouping by field `_id` collapses duplicate value rows per field into one row. Which
        // duplicate supplies the value is left to SQLite.
        return outerBuilder.fromQuery(builder.groupBy(WhereClauses.tableColumn("custom_fields", "_id")));
    }

    public ContactCustomFieldValuesQuery(BaseContentProvider baseContentProvider) {
        baseContentProvider.super();
    }
}
