/*
 * Registers the provider routes for custom field definitions and values of contacts, leads and
 * deals, and refreshes phone lookup entries after most writes. The constructor repeats one pattern
 * per route: a path from pathFor plus id and entity segments, a code equal to the handlers map's
 * current size, that code added to the UriMatcher under the joined path, and a Route stored under
 * the same code. Most insert and update handlers write through databaseHelper, map local ids to
 * server ids with idMapper, and pass changed value row ids to updateLookupEntry, which rebuilds
 * them through the shared LookupEntryWriter.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.ContactCustomField;
import com.selratia.base.api.model.CustomFieldDefinition;
import com.selratia.base.api.model.CustomFieldValue;
import com.selratia.base.api.model.CustomFieldValue2;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.DealCustomField;
import com.selratia.base.api.model.DealCustomFieldValue;
import com.selratia.base.api.model.Lead2;
import com.selratia.base.api.model.LeadCustomFieldValue;
import com.selratia.base.api.model.TransferPermissions;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.IdMapper;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.provider.phonelookup.LookupEntryWriter;
import com.selratia.base.provider.phonelookup.PhoneLookupSource;
import com.selratia.base.provider.phonelookup.PhoneNumberNormalizerImpl;
import com.selratia.base.util.UriQueryUtils;

import checks.Preconditions;
import android.text.TextUtils;
import com.google.common.base.Joiner;
import optional.Optional;
import conditions.ColumnConditions;
import app.contactfields.CustomField;
import contentops.ContentValuesHelper;
import cursors.SafeCursor;
import cursors.SortOrder;
import mapping.CursorMapper;
import app.telderen.fetchers.ValueMapper;
import org.chalup.microorm.MicroOrm;
import provider.ChangeUriResolver;
import provider.ModelRegistry;
import app.content.sources.SwitchFunction;
import sql.SqlQuery;
import sql.SqlInsert;
import sql.SqlUpdate;
import sql.WhereClauses;

/**
 * Relies on the inherited handlers map, uriMatcher, authority, idMapper, databaseHelper and
 * contentResolver, which the constructor reads while registering routes and the handlers read at
 * call time.
 */
public final class CustomFieldsProviderHandler extends BaseTableHandler {
    /**
     * Set once in the constructor; updateLookupEntry hands every refreshed row to it, so all
     * routes share one writer.
     */
    public final LookupEntryWriter entryWriter;

    public CustomFieldsProviderHandler(SQLiteOpenHelper helper, ContentResolver resolver, LookupEntryWriter lookupEntryWriter,
            ChangeUriResolver<ProviderTables.ProviderTable> changeUriResolver) {
        super(helper, resolver, changeUriResolver);
        entryWriter = lookupEntryWriter;
        // Route for the contact custom field definitions collection; it accepts inserts only.
        com.selratia.base.provider.handlers.UriPath customFieldsPath = pathFor(ContactCustomField.class);
        Uri[] customFieldsUris = new Uri[0];
        // A new definition can change how existing value rows index, so after the insert every
        // value row pointing at the new field's server id has its lookup entry rebuilt.
        InsertHandler customFieldsInsert = new InsertHandler() {
            @Override
            public final Uri insert(Uri uri, ContentValues values) {
                SqlInsert.Builder insertBuilder = SqlInsert.builder();
                insertBuilder.table = "custom_fields";
                SqlInsert insert = insertBuilder.withValues(values);
                CustomFieldsProviderHandler handler = CustomFieldsProviderHandler.this;
                // perform returns the new row's local _id, which is both the id in the returned
                // URI and the input to the server id mapping below.
                long customFieldId = insert.perform(handler.databaseHelper.getWritableDatabase());
                SqlQuery.TableSelection valuesSelection = EngageValueFunction.selectColumnFrom("_id", "custom_fields_values");
                WhereClauses.Condition fieldCondition = WhereClauses.column("custom_field_id");
                // Value rows refer to fields by server id, so the local id is mapped first; the
                // result is written into the SQL as a literal, which is why fieldArgs is empty.
                fieldCondition.eq(WhereClauses.literal(handler.idMapper.toServerId(customFieldId, "custom_fields")));
                Object[] fieldArgs = new Object[0];
                SqlQuery.SelectBuilder builder = ((SqlQuery.SelectQuery) valuesSelection).builder;
                builder.where(fieldCondition, fieldArgs);
                // The ids read from the matching value rows go to updateLookupEntries, each
                // refreshed as a CONTACT_CUSTOM_FIELD source.
                CustomFieldsProviderHandler.updateLookupEntries(handler,
                        builder.perform(handler.databaseHelper.getReadableDatabase()).readAll(new SortOrder("_id", 2)),
                        PhoneLookupSource.CONTACT_CUSTOM_FIELD);
                Uri contentUri = ProviderContract.CustomFieldUris.CONTENT_URI;
                // The result is the model URI for ContactCustomField with the new local id
                // appended.
                return (ProviderTables.modelRegistry.builderFor(ContactCustomField.class))
                        .withId(customFieldId).build();
            }
        };
        // The code is read before the put, so each registration takes the next free number after
        // any routes already in the map; the UriMatcher entry and the map key must use that same
        // number, or a matched URI would dispatch to another route's handlers.
        HashMap customFieldsHandlers = handlers;
        int customFieldsCode = customFieldsHandlers.size();
        UriMatcher customFieldsMatcher = uriMatcher;
        String customFieldsPattern = Joiner.on("/").join((ArrayList) customFieldsPath.segments);
        customFieldsMatcher.addURI(authority, customFieldsPattern, customFieldsCode);
        Integer customFieldsKey = customFieldsCode;
        ContentResolver customFieldsResolver = contentResolver;
        customFieldsHandlers.put(customFieldsKey,
                new Route(customFieldsResolver, null, customFieldsInsert, null, null, null, customFieldsUris));
        // Route for the custom fields of one contact: Account2's path, an id segment and
        // ContactCustomField's entity. It is read-only.
        com.selratia.base.provider.handlers.UriPath contactFieldsPath = pathFor(Account2.class);
        contactFieldsPath.appendIdSegment();
        contactFieldsPath.appendEntity(ContactCustomField.class);
        Uri[] contactFieldsUris = new Uri[0];
        // Each contact is paired with every custom field whose scope covers the contact's kind,
        // and the field's value row, if any, is then left-joined.
        SqlQuery.JoinClause customFieldsJoin = ((SqlQuery.SelectQuery) SqlQuery.select().from("contacts")).builder.join("custom_fields");
        WhereClauses.Condition organisationColumn = WhereClauses.column("is_organisation");
        WhereClauses.Condition scopeCase = new WhereClauses.Condition();
        scopeCase.sql.append("CASE ");
        scopeCase.expr(organisationColumn);
        Integer zero = 0;
        scopeCase.when(WhereClauses.literal(zero));
        // Worked case: for a person, is_organisation 0 gives 1, so a field with scope 3 matches (3
        // & 1 = 1) while scope 2 does not (2 & 1 = 0); for any other is_organisation value the
        // mask is 2.
        scopeCase.then(WhereClauses.literal(1));
        scopeCase.otherwise(WhereClauses.literal(2));
        // The field's scope bitmask must include the bit for the contact's kind
        String scopeSelection = "scope & " + scopeCase.build() + "<>0";
        Object[] scopeArgs = new Object[0];
        SqlQuery.SelectBuilder.Join contactFieldsJoin = (SqlQuery.SelectBuilder.Join) customFieldsJoin;
        contactFieldsJoin.onSelection(scopeSelection, scopeArgs);
        SqlQuery.SelectBuilder contactFieldsBuilder = contactFieldsJoin.builder;
        // left() before join makes the values join outer, so fields without a value for the
        // contact stay in the result with NULL value columns; moving the deleted_flag or
        // subject_id tests into WHERE would drop those rows again.
        contactFieldsBuilder.left();
        SqlQuery.JoinClause contactValuesJoin = contactFieldsBuilder.join("custom_fields_values");
        WhereClauses.Condition contactFieldCondition = WhereClauses.tableColumn("custom_fields", "id");
        contactFieldCondition.eq(WhereClauses.tableColumn("custom_fields_values", "custom_field_id"));
        Object[] contactFieldArgs = new Object[0];
        SqlQuery.SelectBuilder.Join contactValuesJoinImpl = (SqlQuery.SelectBuilder.Join) contactValuesJoin;
        contactValuesJoinImpl.on(contactFieldCondition, contactFieldArgs);
        WhereClauses.Condition contactNotDeleted = WhereClauses.tableColumn("custom_fields_values", "deleted_flag");
        contactNotDeleted.eq(WhereClauses.literal(zero));
        contactValuesJoinImpl.on(contactNotDeleted);
        WhereClauses.Condition contactSubject = WhereClauses.tableColumn("custom_fields_values", "subject_id");
        contactSubject.eq(WhereClauses.tableColumn("contacts", "id"));
        // Together these ON terms attach only this contact's live value, so a field that holds a
        // value for some other contact still appears once here, with NULL value columns.
        contactValuesJoinImpl.on(contactSubject);
        // The join is handed over with no contact filter; ContactCustomFieldValuesByContactQuery
        // adds the contact id from the URI each time the route is queried.
        ContactCustomFieldValuesByContactQuery contactFieldsQuery = new ContactCustomFieldValuesByContactQuery(this,
                contactValuesJoinImpl);
        HashMap contactFieldsHandlers = handlers;
        int contactFieldsCode = contactFieldsHandlers.size();
        UriMatcher contactFieldsMatcher = uriMatcher;
        String contactFieldsPattern = Joiner.on("/").join((ArrayList) contactFieldsPath.segments);
        contactFieldsMatcher.addURI(authority, contactFieldsPattern, contactFieldsCode);
        Integer contactFieldsKey = contactFieldsCode;
        ContentResolver contactFieldsResolver = contentResolver;
        contactFieldsHandlers.put(contactFieldsKey,
                new Route(contactFieldsResolver, contactFieldsQuery, null, null, null, null, contactFieldsUris));
        // Route for the value of one field under one contact, with both local ids in the path; it
        // accepts inserts only.
        com.selratia.base.provider.handlers.UriPath contactFieldValuePath = pathFor(Account2.class);
        contactFieldValuePath.appendIdSegment();
        contactFieldValuePath.appendEntity(ContactCustomField.class);
        contactFieldValuePath.appendIdSegment();
        contactFieldValuePath.appendEntity(CustomFieldValue.class);
        Uri[] contactFieldValueUris = new Uri[0];
        InsertHandler contactFieldValueInsert = new InsertHandler() {
            @Override
            public final Uri insert(Uri uri, ContentValues values) {
                List<String> pathSegments = uri.getPathSegments();
                // Segments 1 and 3 hold the contact and field local ids; for segments [a, 5, b, 9,
                // c] the new row gets the server ids of contact 5 and field 9. A non-numeric
                // segment makes parseLong throw NumberFormatException before anything is written.
                long contactId = Long.parseLong(pathSegments.get(1));
                long customFieldId = Long.parseLong(pathSegments.get(3));
                CustomFieldsProviderHandler handler = CustomFieldsProviderHandler.this;
                // These puts replace any subject_id or custom_field_id the caller sent, so the
                // path alone decides which contact and field the value belongs to.
                values.put("subject_id", Long.valueOf(handler.idMapper.toServerId(contactId, "contacts")));
                values.put("custom_field_id", Long.valueOf(handler.idMapper.toServerId(customFieldId, "custom_fields")));
                handler.updateLookupEntry(
                        handler.insertRow(handler.databaseHelper.getWritableDatabase(), values, "custom_fields_values"),
                        PhoneLookupSource.CONTACT_CUSTOM_FIELD);
                // Returns the contact's URI built from the local id in the path, not a URI for the
                // new value row.
                return ProviderContract.ContactUris.buildUri(contactId);
            }
        };
        HashMap contactFieldValueHandlers = handlers;
        int contactFieldValueCode = contactFieldValueHandlers.size();
        UriMatcher contactFieldValueMatcher = uriMatcher;
        String contactFieldValuePattern = Joiner.on("/").join((ArrayList) contactFieldValuePath.segments);
        contactFieldValueMatcher.addURI(authority, contactFieldValuePattern, contactFieldValueCode);
        Integer contactFieldValueKey = contactFieldValueCode;
        ContentResolver contactFieldValueResolver = contentResolver;
        contactFieldValueHandlers.put(contactFieldValueKey,
                new Route(contactFieldValueResolver, null, contactFieldValueInsert, null, null, null, contactFieldValueUris));
        // Route for the custom fields of one deal, answered by
        // DealCustomFieldValuesByPipelineQuery, which also reads an optional pipeline_local_id
        // query parameter.
        com.selratia.base.provider.handlers.UriPath dealFieldsPath = pathFor(Deal.class);
        dealFieldsPath.appendIdSegment();
        dealFieldsPath.appendEntity(DealCustomField.class);
        Uri[] dealFieldsUris = new Uri[0];
        DealCustomFieldValuesByPipelineQuery dealFieldsQuery = new DealCustomFieldValuesByPipelineQuery(this);
        HashMap dealFieldsHandlers = handlers;
        int dealFieldsCode = dealFieldsHandlers.size();
        UriMatcher dealFieldsMatcher = uriMatcher;
        String dealFieldsPattern = Joiner.on("/").join((ArrayList) dealFieldsPath.segments);
        dealFieldsMatcher.addURI(authority, dealFieldsPattern, dealFieldsCode);
        Integer dealFieldsKey = dealFieldsCode;
        ContentResolver dealFieldsResolver = contentResolver;
        dealFieldsHandlers.put(dealFieldsKey,
                new Route(dealFieldsResolver, dealFieldsQuery, null, null, null, null, dealFieldsUris));
        // Route for the custom fields of one lead, registered under TransferPermissions' entity
        // name. The join mirrors the contact one without a scope term: leads with
        // lead_custom_fields, then a left join on live value rows whose subject_id is the lead's
        // server id.
        com.selratia.base.provider.handlers.UriPath leadFieldsPath = pathFor(Lead2.class);
        leadFieldsPath.appendIdSegment();
        leadFieldsPath.appendEntity(TransferPermissions.class);
        Uri[] leadFieldsUris = new Uri[0];
        SqlQuery.SelectBuilder leadFieldsBuilder = ((SqlQuery.SelectQuery) ((SqlQuery.SelectQuery) SqlQuery.select().from("leads")).builder
                .join("lead_custom_fields")).builder;
        leadFieldsBuilder.left();
        SqlQuery.JoinClause leadFieldsValuesJoin = leadFieldsBuilder.join("lead_custom_field_values");
        WhereClauses.Condition leadFieldsCondition = WhereClauses.tableColumn("lead_custom_fields", "id");
        leadFieldsCondition.eq(WhereClauses.tableColumn("lead_custom_field_values", "custom_field_id"));
        Object[] leadFieldsArgs = new Object[0];
        SqlQuery.SelectBuilder.Join leadFieldsJoinImpl = (SqlQuery.SelectBuilder.Join) leadFieldsValuesJoin;
        leadFieldsJoinImpl.on(leadFieldsCondition, leadFieldsArgs);
        WhereClauses.Condition leadFieldsNotDeleted = WhereClauses.tableColumn("lead_custom_field_values", "deleted_flag");
        leadFieldsNotDeleted.eq(WhereClauses.literal(zero));
        leadFieldsJoinImpl.on(leadFieldsNotDeleted);
        WhereClauses.Condition leadFieldsSubject = WhereClauses.tableColumn("lead_custom_field_values", "subject_id");
        leadFieldsSubject.eq(WhereClauses.tableColumn("leads", "id"));
        leadFieldsJoinImpl.on(leadFieldsSubject);
        LeadCustomFieldValuesByIdQuery leadFieldsQuery = new LeadCustomFieldValuesByIdQuery(this, leadFieldsJoinImpl);
        HashMap leadFieldsHandlers = handlers;
        int leadFieldsCode = leadFieldsHandlers.size();
        UriMatcher leadFieldsMatcher = uriMatcher;
        String leadFieldsPattern = Joiner.on("/").join((ArrayList) leadFieldsPath.segments);
        leadFieldsMatcher.addURI(authority, leadFieldsPattern, leadFieldsCode);
        Integer leadFieldsKey = leadFieldsCode;
        ContentResolver leadFieldsResolver = contentResolver;
        leadFieldsHandlers.put(leadFieldsKey,
                new Route(leadFieldsResolver, leadFieldsQuery, null, null, null, null, leadFieldsUris));
        // Same join as the previous route, built again as its own builder, under a path with one
        // more id segment; LeadCustomFieldByIdQuery filters only on segment 1, the lead's local
        // id.
        com.selratia.base.provider.handlers.UriPath leadFieldPath = pathFor(Lead2.class);
        leadFieldPath.appendIdSegment();
        leadFieldPath.appendEntity(TransferPermissions.class);
        leadFieldPath.appendIdSegment();
        Uri[] leadFieldUris = new Uri[0];
        SqlQuery.SelectBuilder leadFieldBuilder = ((SqlQuery.SelectQuery) ((SqlQuery.SelectQuery) SqlQuery.select().from("leads")).builder
                .join("lead_custom_fields")).builder;
        leadFieldBuilder.left();
        SqlQuery.JoinClause leadFieldValuesJoin = leadFieldBuilder.join("lead_custom_field_values");
        WhereClauses.Condition leadFieldCondition = WhereClauses.tableColumn("lead_custom_fields", "id");
        leadFieldCondition.eq(WhereClauses.tableColumn("lead_custom_field_values", "custom_field_id"));
        Object[] leadFieldArgs = new Object[0];
        SqlQuery.SelectBuilder.Join leadFieldJoinImpl = (SqlQuery.SelectBuilder.Join) leadFieldValuesJoin;
        leadFieldJoinImpl.on(leadFieldCondition, leadFieldArgs);
        WhereClauses.Condition leadFieldNotDeleted = WhereClauses.tableColumn("lead_custom_field_values", "deleted_flag");
        leadFieldNotDeleted.eq(WhereClauses.literal(zero));
        leadFieldJoinImpl.on(leadFieldNotDeleted);
        WhereClauses.Condition leadFieldSubject = WhereClauses.tableColumn("lead_custom_field_values", "subject_id");
        leadFieldSubject.eq(WhereClauses.tableColumn("leads", "id"));
        leadFieldJoinImpl.on(leadFieldSubject);
        LeadCustomFieldByIdQuery leadFieldQuery = new LeadCustomFieldByIdQuery(this, leadFieldJoinImpl);
        HashMap leadFieldHandlers = handlers;
        int leadFieldCode = leadFieldHandlers.size();
        UriMatcher leadFieldMatcher = uriMatcher;
        String leadFieldPattern = Joiner.on("/").join((ArrayList) leadFieldPath.segments);
        leadFieldMatcher.addURI(authority, leadFieldPattern, leadFieldCode);
        Integer leadFieldKey = leadFieldCode;
        ContentResolver leadFieldResolver = contentResolver;
        leadFieldHandlers.put(leadFieldKey,
                new Route(leadFieldResolver, leadFieldQuery, null, null, null, null, leadFieldUris));
        // Route for the value of one lead field, with the lead's local id at segment 1 and the
        // field's at segment 3.
        com.selratia.base.provider.handlers.UriPath leadFieldValuePath = pathFor(Lead2.class);
        leadFieldValuePath.appendIdSegment();
        leadFieldValuePath.appendEntity(TransferPermissions.class);
        leadFieldValuePath.appendIdSegment();
        leadFieldValuePath.appendEntity(LeadCustomFieldValue.class);
        Uri[] leadFieldValueUris = new Uri[0];
        InsertHandler leadFieldValueInsert = new InsertHandler() {
            @Override
            public final Uri insert(Uri uri, ContentValues values) {
                List<String> pathSegments = uri.getPathSegments();
                long leadId = Long.parseLong(pathSegments.get(1));
                long customFieldId = Long.parseLong(pathSegments.get(3));
                CustomFieldsProviderHandler handler = CustomFieldsProviderHandler.this;
                // As with contacts, the path's local ids are mapped to server ids and replace
                // whatever the caller put in subject_id and custom_field_id.
                values.put("subject_id", Long.valueOf(handler.idMapper.toServerId(leadId, "leads")));
                values.put("custom_field_id", Long.valueOf(handler.idMapper.toServerId(customFieldId, "lead_custom_fields")));
                handler.updateLookupEntry(
                        handler.insertRow(handler.databaseHelper.getWritableDatabase(), values, "lead_custom_field_values"),
                        PhoneLookupSource.LEAD_CUSTOM_FIELD);
                // Returns the lead's URI, not the value row's; the lead id is read again through
                // LeadUris2.getId rather than taken from leadId.
                return ProviderContract.LeadUris2.buildUri(ProviderContract.LeadUris2.getId(uri));
            }
        };
        HashMap leadFieldValueHandlers = handlers;
        int leadFieldValueCode = leadFieldValueHandlers.size();
        UriMatcher leadFieldValueMatcher = uriMatcher;
        String leadFieldValuePattern = Joiner.on("/").join((ArrayList) leadFieldValuePath.segments);
        leadFieldValueMatcher.addURI(authority, leadFieldValuePattern, leadFieldValueCode);
        Integer leadFieldValueKey = leadFieldValueCode;
        ContentResolver leadFieldValueResolver = contentResolver;
        leadFieldValueHandlers.put(leadFieldValueKey,
                new Route(leadFieldValueResolver, null, leadFieldValueInsert, null, null, null, leadFieldValueUris));
        // Route for the lead custom field definitions collection: LeadCustomFieldsQuery leaves out
        // deleted definitions, and inserts refresh the lookup entries of existing values for the
        // new field.
        com.selratia.base.provider.handlers.UriPath leadCustomFieldsPath = pathFor(TransferPermissions.class);
        Uri[] leadCustomFieldsUris = new Uri[0];
        LeadCustomFieldsQuery leadCustomFieldsQuery = new LeadCustomFieldsQuery(this, "lead_custom_fields");
        InsertHandler leadCustomFieldsInsert = new InsertHandler() {
            @Override
            public final Uri insert(Uri uri, ContentValues values) {
                SqlInsert.Builder insertBuilder = SqlInsert.builder();
                insertBuilder.table = "lead_custom_fields";
                SqlInsert insert = insertBuilder.withValues(values);
                CustomFieldsProviderHandler handler = CustomFieldsProviderHandler.this;
                long customFieldId = insert.perform(handler.databaseHelper.getWritableDatabase());
                SqlQuery.TableSelection valuesSelection = EngageValueFunction.selectColumnFrom("_id", "lead_custom_field_values");
                WhereClauses.Condition notDeleted = WhereClauses.column("deleted_flag");
                // Only live value rows are refreshed: addLimit is given 0 and the deleted_flag
                // column, and a second WHERE term below matches the new field's server id.
                SwitchFunction.addLimit(0, notDeleted);
                Object[] notDeletedArgs = new Object[0];
                SqlQuery.SelectBuilder builder = ((SqlQuery.SelectQuery) valuesSelection).builder;
                builder.where(notDeleted, notDeletedArgs);
                WhereClauses.Condition fieldCondition = WhereClauses.column("custom_field_id");
                fieldCondition.eq(WhereClauses.literal(handler.idMapper.toServerId(customFieldId, "lead_custom_fields")));
                builder.where(fieldCondition);
                CustomFieldsProviderHandler.updateLookupEntries(handler,
                        builder.perform(handler.databaseHelper.getReadableDatabase()).readAll(new SortOrder("_id", 2)),
                        PhoneLookupSource.LEAD_CUSTOM_FIELD);
                Uri contentUri = ProviderContract.LeadCustomFieldUris.CONTENT_URI;
                // validateId runs on the new local id before it is appended to
                // LeadCustomFieldUris.CONTENT_URI.
                ProviderContract.validateId(customFieldId);
                return ContentUris.withAppendedId(ProviderContract.LeadCustomFieldUris.CONTENT_URI, customFieldId);
            }
        };
        HashMap leadCustomFieldsHandlers = handlers;
        int leadCustomFieldsCode = leadCustomFieldsHandlers.size();
        UriMatcher leadCustomFieldsMatcher = uriMatcher;
        String leadCustomFieldsPattern = Joiner.on("/").join((ArrayList) leadCustomFieldsPath.segments);
        leadCustomFieldsMatcher.addURI(authority, leadCustomFieldsPattern, leadCustomFieldsCode);
        Integer leadCustomFieldsKey = leadCustomFieldsCode;
        ContentResolver leadCustomFieldsResolver = contentResolver;
        leadCustomFieldsHandlers.put(leadCustomFieldsKey, new Route(leadCustomFieldsResolver, leadCustomFieldsQuery,
                leadCustomFieldsInsert, null, null, null, leadCustomFieldsUris));
        // Route for the lead values collection, wired through HandlerRegistrations and register
        // instead of the inline matcher and map code used by the other routes.
        com.selratia.base.provider.handlers.UriPath leadValuesPath = pathFor(LeadCustomFieldValue.class);
        HandlerRegistrations leadValuesHandler = new HandlerRegistrations();
        leadValuesHandler.setQueryHandler(new LeadCustomFieldValuesQuery(this, "lead_custom_field_values"));
        leadValuesHandler.setInsertHandler(new InsertHandler() {
            @Override
            public final Uri insert(Uri uri, ContentValues values) {
                CustomFieldsProviderHandler handler = CustomFieldsProviderHandler.this;
                // Plain insert: the caller supplies every column, and the new row's lookup entry
                // is rebuilt before its id is validated and its model URI returned.
                long valueId = handler.insertRow(handler.databaseHelper.getWritableDatabase(), values, "lead_custom_field_values");
                handler.updateLookupEntry(valueId, PhoneLookupSource.LEAD_CUSTOM_FIELD);
                Uri contentUri = ProviderContract.LeadCustomFieldValueUris.CONTENT_URI;
                ProviderContract.validateId(valueId);
                return (ProviderTables.modelRegistry.builderFor(LeadCustomFieldValue.class))
                        .withId(valueId).build();
            }
        });
        Uri[] leadValuesUris = new Uri[0];
        // The updater finds the matching live rows, runs the real update, then refreshes their
        // lookup entries.
        leadValuesHandler.setUpdateHandler(new TableUpdater("lead_custom_field_values", leadValuesUris) {
            @Override
            public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                // Picks the ids the update will touch: live rows that also match the caller's
                // selection and arguments.
                SqlQuery.TableSelection valuesSelection = SqlQuery.select().from("lead_custom_field_values");
                WhereClauses.Condition notDeleted = WhereClauses.column("deleted_flag");
                SwitchFunction.addLimit(0, notDeleted);
                Object[] notDeletedArgs = new Object[0];
                SqlQuery.SelectBuilder builder = ((SqlQuery.SelectQuery) valuesSelection).builder;
                builder.where(notDeleted, notDeletedArgs);
                builder.whereSelection(selection, selectionArgs);
                CustomFieldsProviderHandler handler = CustomFieldsProviderHandler.this;
                Iterable valueIds = builder.perform(handler.databaseHelper.getReadableDatabase()).readAll(new SortOrder("_id", 2));
                // The rows are chosen before the update and refreshed after it, so lookups see the
                // new values. Rows that the update itself would change to match are not included.
                int updatedRows = super.update(uri, values, selection, selectionArgs);
                // The ids chosen before the write are refreshed after it, as LEAD_CUSTOM_FIELD
                // sources, and the row count comes from the real update.
                CustomFieldsProviderHandler.updateLookupEntries(handler, valueIds, PhoneLookupSource.LEAD_CUSTOM_FIELD);
                return updatedRows;
            }
        });
        register(leadValuesPath, leadValuesHandler);
        com.selratia.base.provider.handlers.UriPath leadValuePath = pathFor(LeadCustomFieldValue.class);
        leadValuePath.appendIdSegment();
        Uri[] leadValueUris = new Uri[0];
        Uri[] leadValueUpdaterUris = new Uri[0];
        // Route for a single lead value addressed by id. Its updater picks the rows to refresh
        // from the URI id, not from the caller's selection, while super.update still receives the
        // caller's selection unchanged.
        TableUpdater leadValueUpdate = new TableUpdater("lead_custom_field_values", leadValueUpdaterUris) {
            @Override
            public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                SqlQuery.TableSelection valuesSelection = SqlQuery.select().from("lead_custom_field_values");
                WhereClauses.Condition idCondition = EngageValueFunction.condition("_id", "==");
                Uri contentUri = ProviderContract.LeadCustomFieldValueUris.CONTENT_URI;
                Uri baseUri = ProviderContract.BASE_URI;
                // getId reads the value's local id from the URI, and it is embedded as a literal
                // expression, not bound.
                WhereClauses.Expression[] idArgs = {WhereClauses.literal(ProviderTables.modelRegistry.getId(uri,
                        LeadCustomFieldValue.class))};
                SqlQuery.SelectBuilder builder = ((SqlQuery.SelectQuery) valuesSelection).builder;
                builder.where(idCondition, idArgs);
                WhereClauses.Condition notDeleted = WhereClauses.column("deleted_flag");
                SwitchFunction.addLimit(0, notDeleted);
                // With both the id and the deleted_flag term required, updating a removed value by
                // its URI refreshes no lookup entries, though super.update is still called.
                builder.where(notDeleted);
                CustomFieldsProviderHandler handler = CustomFieldsProviderHandler.this;
                Iterable valueIds = builder.perform(handler.databaseHelper.getReadableDatabase()).readAll(new SortOrder("_id", 2));
                int updatedRows = super.update(uri, values, selection, selectionArgs);
                CustomFieldsProviderHandler.updateLookupEntries(handler, valueIds, PhoneLookupSource.LEAD_CUSTOM_FIELD);
                return updatedRows;
            }
        };
        HashMap leadValueHandlers = handlers;
        int leadValueCode = leadValueHandlers.size();
        UriMatcher leadValueMatcher = uriMatcher;
        String leadValuePattern = Joiner.on("/").join((ArrayList) leadValuePath.segments);
        leadValueMatcher.addURI(authority, leadValuePattern, leadValueCode);
        Integer leadValueKey = leadValueCode;
        ContentResolver leadValueResolver = contentResolver;
        leadValueHandlers.put(leadValueKey,
                new Route(leadValueResolver, null, null, leadValueUpdate, null, null, leadValueUris));
        // Route for the contact values collection, with insert and update.
        com.selratia.base.provider.handlers.UriPath contactValuesPath = pathFor(CustomFieldValue.class);
        Uri[] contactValuesUris = new Uri[0];
        // Plain insert into custom_fields_values: the caller supplies all columns, subject and
        // field ids included, and the new row's lookup entry is rebuilt before its model URI is
        // returned.
        InsertHandler contactValuesInsert = new InsertHandler() {
            @Override
            public final Uri insert(Uri uri, ContentValues values) {
                CustomFieldsProviderHandler handler = CustomFieldsProviderHandler.this;
                long valueId = handler.insertRow(handler.databaseHelper.getWritableDatabase(), values, "custom_fields_values");
                handler.updateLookupEntry(valueId, PhoneLookupSource.CONTACT_CUSTOM_FIELD);
                Uri contentUri = ProviderContract.CustomFieldValueUris.CONTENT_URI;
                return (ProviderTables.modelRegistry.builderFor(CustomFieldValue.class))
                        .withId(valueId).build();
            }
        };
        Uri[] contactValuesUpdaterUris = new Uri[0];
        TableUpdater contactValuesUpdate = new TableUpdater("custom_fields_values", contactValuesUpdaterUris) {
            @Override
            public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                // Unlike the lead updaters, this selection has no deleted_flag term, so removed
                // rows that match the caller's selection are refreshed as well.
                SqlQuery.SelectBuilder builder = ((SqlQuery.SelectQuery) SqlQuery.select().from("custom_fields_values")).builder;
                builder.whereSelection(selection, selectionArgs);
                CustomFieldsProviderHandler handler = CustomFieldsProviderHandler.this;
                Iterable valueIds = builder.perform(handler.databaseHelper.getReadableDatabase()).readAll(new SortOrder("_id", 2));
                int updatedRows = super.update(uri, values, selection, selectionArgs);
                CustomFieldsProviderHandler.updateLookupEntries(handler, valueIds, PhoneLookupSource.CONTACT_CUSTOM_FIELD);
                return updatedRows;
            }
        };
        HashMap contactValuesHandlers = handlers;
        int contactValuesCode = contactValuesHandlers.size();
        UriMatcher contactValuesMatcher = uriMatcher;
        String contactValuesPattern = Joiner.on("/").join((ArrayList) contactValuesPath.segments);
        contactValuesMatcher.addURI(authority, contactValuesPattern, contactValuesCode);
        Integer contactValuesKey = contactValuesCode;
        ContentResolver contactValuesResolver = contentResolver;
        contactValuesHandlers.put(contactValuesKey, new Route(contactValuesResolver, null, contactValuesInsert,
                contactValuesUpdate, null, null, contactValuesUris));
        // Route for upserting one contact's value of a given field; the field's local id arrives
        // in the custom_field_local_id query parameter, and reads go through
        // ContactCustomFieldValuesQuery.
        com.selratia.base.provider.handlers.UriPath contactValueUpsertPath = pathFor(Account2.class);
        contactValueUpsertPath.appendIdSegment();
        contactValueUpsertPath.appendEntity(CustomFieldValue.class);
        Uri[] contactValueUpsertUris = new Uri[0];
        ContactCustomFieldValuesQuery contactValueUpsertQuery = new ContactCustomFieldValuesQuery(this);
        InsertHandler contactValueUpsertInsert = new InsertHandler() {
            @Override
            public final Uri insert(Uri uri, ContentValues values) {
                ContentValues updateValues = values;
                CustomFieldsProviderHandler handler = CustomFieldsProviderHandler.this;
                // toServerId may return null for an unknown or unsynced id. The precondition
                // below turns that into an IllegalArgumentException before any write.
                Long contactId = handler.idMapper.toServerId(ProviderContract.ContactUris.getId(uri), "contacts");
                IdMapper mapper = handler.idMapper;
                Uri contentUri = ProviderContract.CustomFieldValueUris.CONTENT_URI;
                // A missing custom_field_local_id passes null to Long.valueOf(String), which
                // throws NumberFormatException.
                Long customFieldId = mapper.toServerId(Long.valueOf(uri.getQueryParameter("custom_field_local_id")),
                        "custom_fields");
                Preconditions.checkArgument(customFieldId != null && contactId != null);
                SqlQuery.SelectBuilder selectBuilder = SqlQuery.select();
                selectBuilder.project("_id");
                SqlQuery.TableSelection valuesSelection = selectBuilder.from("custom_fields_values");
                WhereClauses.Condition subjectCondition = EngageValueFunction.condition("subject_id", "==");
                Long[] subjectArgs = {contactId};
                SqlQuery.SelectBuilder builder = ((SqlQuery.SelectQuery) valuesSelection).builder;
                builder.where(subjectCondition, subjectArgs);
                builder.where(EngageValueFunction.condition("subject_type", "=="), new String[]{"Contact"});
                // The four terms pin down this contact's live value for this field; lookupValue
                // then reads its _id, with null passed as the fallback.
                SqlQuery.SqlCompiledQuery existingQuery = builder
                        .where(EngageValueFunction.condition("custom_field_id", "=="), new Long[]{customFieldId})
                        .where(EngageValueFunction.condition("deleted_flag", "=="), new Integer[]{0});
                SQLiteOpenHelper databaseHelper = handler.databaseHelper;
                Long valueId = (Long) ValueMapper.lookupValue("_id", existingQuery.perform(databaseHelper.getReadableDatabase()), null);
                // TextUtils.isEmpty treats both an absent value key and "" as empty.
                boolean isEmpty = TextUtils.isEmpty(values.getAsString("value"));
                // An empty value deletes the existing row; otherwise the row is updated or inserted
                if (valueId != null) {
                    // Cases: existing row and empty value writes only deleted_flag 1, dropping the
                    // caller's other columns; existing row and non-empty value writes the caller's
                    // values plus modified_flag 1; no row and non-empty value inserts; no row and
                    // empty value writes nothing and returns Uri.EMPTY.
                    if (isEmpty) {
                        updateValues = new ContentValues();
                        updateValues.put("deleted_flag", Integer.valueOf(1));
                    } else {
                        // updateValues still refers to the caller's object here, so this put both
                        // marks the row modified and changes the caller's ContentValues.
                        values.put("modified_flag", Integer.valueOf(1));
                    }
                    SqlUpdate update = new SqlUpdate();
                    update.table = "custom_fields_values";
                    update.values(updateValues);
                    WhereClauses.Condition idCondition = WhereClauses.column("_id");
                    idCondition.op("==");
                    idCondition.argPlaceholder();
                    Long[] idArgs = {valueId};
                    // The row is addressed by the local _id found above, bound through the
                    // placeholder.
                    update.where(idCondition.selection(), idCondition.selectionArgs(idArgs));
                    update.perform(databaseHelper.getWritableDatabase());
                } else if (!isEmpty) {
                    SqlInsert.Builder insertBuilder = SqlInsert.builder();
                    insertBuilder.table = "custom_fields_values";
                    SqlInsert insert = insertBuilder.withValues(values);
                    ContentValues insertValues = insert.values;
                    // The three ownership columns come from the URI and query parameter, not from
                    // the caller.
                    ContentValuesHelper.put(insertValues, customFieldId, "custom_field_id");
                    ContentValuesHelper.put(insertValues, "Contact", "subject_type");
                    ContentValuesHelper.put(insertValues, contactId, "subject_id");
                    // If performOrNull gives null, the code below returns Uri.EMPTY, the same as
                    // when nothing was written.
                    valueId = insert.performOrNull(databaseHelper.getWritableDatabase());
                }
                Uri resultUri;
                // On the update path valueId is still the existing row's id, so an update or
                // removal returns that row's URI.
                if (valueId != null) {
                    long id = valueId;
                    resultUri = (ProviderTables.modelRegistry.builderFor(CustomFieldValue.class))
                            .withId(id).build();
                } else {
                    resultUri = Uri.EMPTY;
                }
                return resultUri;
            }
        };
        HashMap contactValueUpsertHandlers = handlers;
        int contactValueUpsertCode = contactValueUpsertHandlers.size();
        UriMatcher contactValueUpsertMatcher = uriMatcher;
        String contactValueUpsertPattern = Joiner.on("/").join((ArrayList) contactValueUpsertPath.segments);
        contactValueUpsertMatcher.addURI(authority, contactValueUpsertPattern, contactValueUpsertCode);
        Integer contactValueUpsertKey = contactValueUpsertCode;
        ContentResolver contactValueUpsertResolver = contentResolver;
        contactValueUpsertHandlers.put(contactValueUpsertKey, new Route(contactValueUpsertResolver,
                contactValueUpsertQuery, contactValueUpsertInsert, null, null, null, contactValueUpsertUris));
        // Lead upsert: the same cases as the contact upsert, against lead_custom_field_values with
        // subject_type "Lead" and the field id mapped through lead_custom_fields.
        com.selratia.base.provider.handlers.UriPath leadValueUpsertPath = pathFor(Lead2.class);
        leadValueUpsertPath.appendIdSegment();
        leadValueUpsertPath.appendEntity(LeadCustomFieldValue.class);
        Uri[] leadValueUpsertUris = new Uri[0];
        LeadCustomFieldValuesByLeadQuery leadValueUpsertQuery = new LeadCustomFieldValuesByLeadQuery(this);
        InsertHandler leadValueUpsertInsert = new InsertHandler() {
            @Override
            public final Uri insert(Uri uri, ContentValues values) {
                ContentValues updateValues = values;
                CustomFieldsProviderHandler handler = CustomFieldsProviderHandler.this;
                // The lead's local id comes from LeadUris2.getId; as with contacts, both ids must
                // map to server ids before anything is read or written.
                Long leadId = handler.idMapper.toServerId(ProviderContract.LeadUris2.getId(uri), "leads");
                IdMapper mapper = handler.idMapper;
                Uri contentUri = ProviderContract.LeadCustomFieldValueUris.CONTENT_URI;
                Long customFieldId = mapper.toServerId(Long.valueOf(uri.getQueryParameter("custom_field_local_id")),
                        "lead_custom_fields");
                Preconditions.checkArgument(customFieldId != null && leadId != null);
                SqlQuery.SelectBuilder selectBuilder = SqlQuery.select();
                selectBuilder.project("_id");
                SqlQuery.TableSelection valuesSelection = selectBuilder.from("lead_custom_field_values");
                WhereClauses.Condition subjectCondition = EngageValueFunction.condition("subject_id", "==");
                Long[] subjectArgs = {leadId};
                SqlQuery.SelectBuilder builder = ((SqlQuery.SelectQuery) valuesSelection).builder;
                builder.where(subjectCondition, subjectArgs);
                builder.where(EngageValueFunction.condition("subject_type", "=="), new String[]{"Lead"});
                SqlQuery.SqlCompiledQuery existingQuery = builder
                        .where(EngageValueFunction.condition("custom_field_id", "=="), new Long[]{customFieldId})
                        .where(EngageValueFunction.condition("deleted_flag", "=="), new Integer[]{0});
                SQLiteOpenHelper databaseHelper = handler.databaseHelper;
                Long valueId = (Long) ValueMapper.lookupValue("_id", existingQuery.perform(databaseHelper.getReadableDatabase()), null);
                boolean isEmpty = TextUtils.isEmpty(values.getAsString("value"));
                if (valueId != null) {
                    if (isEmpty) {
                        updateValues = new ContentValues();
                        updateValues.put("deleted_flag", Integer.valueOf(1));
                    } else {
                        values.put("modified_flag", Integer.valueOf(1));
                    }
                    SqlUpdate update = new SqlUpdate();
                    update.table = "lead_custom_field_values";
                    update.values(updateValues);
                    WhereClauses.Condition idCondition = WhereClauses.column("_id");
                    idCondition.op("==");
                    idCondition.argPlaceholder();
                    Long[] idArgs = {valueId};
                    update.where(idCondition.selection(), idCondition.selectionArgs(idArgs));
                    update.perform(databaseHelper.getWritableDatabase());
                } else if (!isEmpty) {
                    SqlInsert.Builder insertBuilder = SqlInsert.builder();
                    insertBuilder.table = "lead_custom_field_values";
                    SqlInsert insert = insertBuilder.withValues(values);
                    ContentValues insertValues = insert.values;
                    ContentValuesHelper.put(insertValues, customFieldId, "custom_field_id");
                    ContentValuesHelper.put(insertValues, "Lead", "subject_type");
                    ContentValuesHelper.put(insertValues, leadId, "subject_id");
                    valueId = insert.performOrNull(databaseHelper.getWritableDatabase());
                }
                Uri resultUri;
                if (valueId != null) {
                    long id = valueId;
                    // Unlike the contact and deal upserts, this one runs validateId on the id
                    // before building the URI.
                    ProviderContract.validateId(id);
                    resultUri = (ProviderTables.modelRegistry.builderFor(LeadCustomFieldValue.class))
                            .withId(id).build();
                } else {
                    resultUri = Uri.EMPTY;
                }
                return resultUri;
            }
        };
        HashMap leadValueUpsertHandlers = handlers;
        int leadValueUpsertCode = leadValueUpsertHandlers.size();
        UriMatcher leadValueUpsertMatcher = uriMatcher;
        String leadValueUpsertPattern = Joiner.on("/").join((ArrayList) leadValueUpsertPath.segments);
        leadValueUpsertMatcher.addURI(authority, leadValueUpsertPattern, leadValueUpsertCode);
        Integer leadValueUpsertKey = leadValueUpsertCode;
        ContentResolver leadValueUpsertResolver = contentResolver;
        leadValueUpsertHandlers.put(leadValueUpsertKey, new Route(leadValueUpsertResolver, leadValueUpsertQuery,
                leadValueUpsertInsert, null, null, null, leadValueUpsertUris));
        // Deal upsert: the same cases against deal_custom_fields_values with subject_type "Deal";
        // the deal's local id is read with ProviderContract.BookingInsertUri.getId and mapped
        // through "deals".
        com.selratia.base.provider.handlers.UriPath dealValueUpsertPath = pathFor(Deal.class);
        dealValueUpsertPath.appendIdSegment();
        dealValueUpsertPath.appendEntity(DealCustomFieldValue.class);
        Uri[] dealValueUpsertUris = new Uri[0];
        DealCustomFieldValuesByDealQuery dealValueUpsertQuery = new DealCustomFieldValuesByDealQuery(this);
        InsertHandler dealValueUpsertInsert = new InsertHandler() {
            @Override
            public final Uri insert(Uri uri, ContentValues values) {
                ContentValues updateValues = values;
                CustomFieldsProviderHandler handler = CustomFieldsProviderHandler.this;
                Long dealId = handler.idMapper.toServerId(ProviderContract.BookingInsertUri.getId(uri), "deals");
                IdMapper mapper = handler.idMapper;
                Uri contentUri = ProviderContract.DealCustomFieldUris.CONTENT_URI;
                Long customFieldId = mapper.toServerId(Long.valueOf(uri.getQueryParameter("custom_field_local_id")),
                        "deal_custom_fields");
                Preconditions.checkArgument(customFieldId != null && dealId != null);
                SqlQuery.SelectBuilder selectBuilder = SqlQuery.select();
                selectBuilder.project("_id");
                SqlQuery.TableSelection valuesSelection = selectBuilder.from("deal_custom_fields_values");
                WhereClauses.Condition subjectCondition = EngageValueFunction.condition("subject_id", "==");
                Long[] subjectArgs = {dealId};
                SqlQuery.SelectBuilder builder = ((SqlQuery.SelectQuery) valuesSelection).builder;
                builder.where(subjectCondition, subjectArgs);
                builder.where(EngageValueFunction.condition("subject_type", "=="), new String[]{"Deal"});
                SqlQuery.SqlCompiledQuery existingQuery = builder
                        .where(EngageValueFunction.condition("custom_field_id", "=="), new Long[]{customFieldId})
                        .where(EngageValueFunction.condition("deleted_flag", "=="), new Integer[]{0});
                SQLiteOpenHelper databaseHelper = handler.databaseHelper;
                Long valueId = (Long) ValueMapper.lookupValue("_id", existingQuery.perform(databaseHelper.getReadableDatabase()), null);
                boolean isEmpty = TextUtils.isEmpty(values.getAsString("value"));
                if (valueId != null) {
                    if (isEmpty) {
                        updateValues = new ContentValues();
                        updateValues.put("deleted_flag", Integer.valueOf(1));
                    } else {
                        values.put("modified_flag", Integer.valueOf(1));
                    }
                    SqlUpdate update = new SqlUpdate();
                    update.table = "deal_custom_fields_values";
                    update.values(updateValues);
                    WhereClauses.Condition idCondition = WhereClauses.column("_id");
                    idCondition.op("==");
                    idCondition.argPlaceholder();
                    Long[] idArgs = {valueId};
                    update.where(idCondition.selection(), idCondition.selectionArgs(idArgs));
                    update.perform(databaseHelper.getWritableDatabase());
                } else if (!isEmpty) {
                    SqlInsert.Builder insertBuilder = SqlInsert.builder();
                    insertBuilder.table = "deal_custom_fields_values";
                    SqlInsert insert = insertBuilder.withValues(values);
                    ContentValues insertValues = insert.values;
                    ContentValuesHelper.put(insertValues, customFieldId, "custom_field_id");
                    ContentValuesHelper.put(insertValues, "Deal", "subject_type");
                    ContentValuesHelper.put(insertValues, dealId, "subject_id");
                    valueId = insert.performOrNull(databaseHelper.getWritableDatabase());
                }
                Uri resultUri;
                if (valueId != null) {
                    long id = valueId;
                    resultUri = (ProviderTables.modelRegistry.builderFor(DealCustomFieldValue.class))
                            .withId(id).build();
                } else {
                    resultUri = Uri.EMPTY;
                }
                return resultUri;
            }
        };
        HashMap dealValueUpsertHandlers = handlers;
        int dealValueUpsertCode = dealValueUpsertHandlers.size();
        UriMatcher dealValueUpsertMatcher = uriMatcher;
        String dealValueUpsertPattern = Joiner.on("/").join((ArrayList) dealValueUpsertPath.segments);
        dealValueUpsertMatcher.addURI(authority, dealValueUpsertPattern, dealValueUpsertCode);
        Integer dealValueUpsertKey = dealValueUpsertCode;
        ContentResolver dealValueUpsertResolver = contentResolver;
        dealValueUpsertHandlers.put(dealValueUpsertKey, new Route(dealValueUpsertResolver, dealValueUpsertQuery,
                dealValueUpsertInsert, null, null, null, dealValueUpsertUris));
        // Route for common custom field definitions; it accepts inserts only.
        com.selratia.base.provider.handlers.UriPath commonFieldsPath = pathFor(CustomFieldDefinition.class);
        Uri[] commonFieldsUris = new Uri[0];
        // Inserting a common definition refreshes, as CONTACT_COMMON_CUSTOM_FIELD sources, every
        // value row whose field_id is the new field's server id, then returns the definition's
        // model URI.
        InsertHandler commonFieldsInsert = new InsertHandler() {
            @Override
            public final Uri insert(Uri uri, ContentValues values) {
                // One-element argument array, filled once the new field's server id is known and
                // bound to the field_id condition.
                Long[] fieldIdArgs = new Long[1];
                CustomFieldsProviderHandler handler = CustomFieldsProviderHandler.this;
                long fieldId = handler.insertRow(handler.databaseHelper.getWritableDatabase(), values, "common_custom_fields");
                // Assigned to a primitive, so the new field needs a server id mapping; a null from
                // toServerId would throw NullPointerException here.
                long remoteFieldId = handler.idMapper.toServerId(fieldId, "common_custom_fields");
                SqlQuery.TableSelection valuesSelection = EngageValueFunction.selectColumnFrom("_id", "common_custom_field_values");
                WhereClauses.Condition fieldCondition = EngageValueFunction.condition("field_id", "==");
                fieldIdArgs[0] = remoteFieldId;
                SqlQuery.SelectBuilder builder = ((SqlQuery.SelectQuery) valuesSelection).builder;
                builder.where(fieldCondition, fieldIdArgs);
                CustomFieldsProviderHandler.updateLookupEntries(handler,
                        builder.perform(handler.databaseHelper.getReadableDatabase()).readAll(new SortOrder("_id", 2)),
                        PhoneLookupSource.CONTACT_COMMON_CUSTOM_FIELD);
                Uri contentUri = ProviderContract.CommonCustomFieldUris.CONTENT_URI;
                return (ProviderTables.modelRegistry.builderFor(CustomFieldDefinition.class))
                        .withId(fieldId).build();
            }
        };
        HashMap commonFieldsHandlers = handlers;
        int commonFieldsCode = commonFieldsHandlers.size();
        UriMatcher commonFieldsMatcher = uriMatcher;
        String commonFieldsPattern = Joiner.on("/").join((ArrayList) commonFieldsPath.segments);
        commonFieldsMatcher.addURI(authority, commonFieldsPattern, commonFieldsCode);
        Integer commonFieldsKey = commonFieldsCode;
        ContentResolver commonFieldsResolver = contentResolver;
        commonFieldsHandlers.put(commonFieldsKey,
                new Route(commonFieldsResolver, null, commonFieldsInsert, null, null, null, commonFieldsUris));
        // Route for the common field values collection, with insert and update.
        com.selratia.base.provider.handlers.UriPath commonValuesPath = pathFor(CustomFieldValue2.class);
        Uri[] commonValuesUris = new Uri[0];
        // This updater writes first and selects afterwards with the same selection, the reverse of
        // the TableUpdater routes, so rows the update moves into the selection are refreshed and
        // rows it moves out are not.
        UpdateHandler commonValuesUpdate = new UpdateHandler() {
            @Override
            public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                SqlUpdate update = new SqlUpdate();
                update.table = "common_custom_field_values";
                update.values(values);
                update.where(selection, selectionArgs);
                CustomFieldsProviderHandler handler = CustomFieldsProviderHandler.this;
                int updatedRows = update.perform(handler.databaseHelper.getWritableDatabase());
                // When no row changed, nothing is refreshed and 0 is returned.
                if (updatedRows > 0) {
                    SqlQuery.SelectBuilder builder = ((SqlQuery.SelectQuery) EngageValueFunction.selectColumnFrom("_id",
                            "common_custom_field_values")).builder;
                    builder.whereSelection(selection, selectionArgs);
                    CustomFieldsProviderHandler.updateLookupEntries(handler,
                            builder.perform(handler.databaseHelper.getReadableDatabase()).readAll(new SortOrder("_id", 2)),
                            PhoneLookupSource.CONTACT_COMMON_CUSTOM_FIELD);
                }
                return updatedRows;
            }
        };
        // Plain insert that refreshes the new row's lookup entry and returns a
        // CommonCustomFieldValueUris URI rather than a model registry URI.
        InsertHandler commonValuesInsert = new InsertHandler() {
            @Override
            public final Uri insert(Uri uri, ContentValues values) {
                CustomFieldsProviderHandler handler = CustomFieldsProviderHandler.this;
                long valueId = handler.insertRow(handler.databaseHelper.getWritableDatabase(), values, "common_custom_field_values");
                handler.updateLookupEntry(valueId, PhoneLookupSource.CONTACT_COMMON_CUSTOM_FIELD);
                return ProviderContract.CommonCustomFieldValueUris.buildUri(valueId);
            }
        };
        HashMap commonValuesHandlers = handlers;
        int commonValuesCode = commonValuesHandlers.size();
        UriMatcher commonValuesMatcher = uriMatcher;
        String commonValuesPattern = Joiner.on("/").join((ArrayList) commonValuesPath.segments);
        commonValuesMatcher.addURI(authority, commonValuesPattern, commonValuesCode);
        Integer commonValuesKey = commonValuesCode;
        ContentResolver commonValuesResolver = contentResolver;
        commonValuesHandlers.put(commonValuesKey, new Route(commonValuesResolver, null, commonValuesInsert,
                commonValuesUpdate, null, null, commonValuesUris));
        // Route for one contact's common custom fields, answered by a hand-built query; inserts
        // attach a value to that contact.
        com.selratia.base.provider.handlers.UriPath contactCommonFieldsPath = pathFor(Account2.class);
        contactCommonFieldsPath.appendIdSegment();
        contactCommonFieldsPath.appendEntity(CustomFieldDefinition.class);
        Uri[] contactCommonFieldsUris = new Uri[0];
        QueryHandler contactCommonFieldsQuery = new QueryHandler() {
            @Override
            public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                SqlQuery.TableSelection contactSelection = SqlQuery.select().from("contacts");
                WhereClauses.Condition contactCondition = WhereClauses.column("_id");
                contactCondition.op("==");
                Long contactId = ProviderContract.ContactUris.getId(uri);
                // The contact's local id is a Long, so its text in the SQL is only a number.
                contactCondition.sql.append(contactId.toString());
                Object[] contactArgs = new Object[0];
                SqlQuery.SelectBuilder contactBuilder = ((SqlQuery.SelectQuery) contactSelection).builder;
                contactBuilder.where(contactCondition, contactArgs);
                CustomFieldsProviderHandler handler = CustomFieldsProviderHandler.this;
                SafeCursor contactCursor = contactBuilder.perform(handler.databaseHelper.getReadableDatabase());
                MicroOrm microOrm = com.selratia.base.util.ModelRegistry.adapters;
                // The first row is mapped to Account2 with the shared MicroOrm adapters and null
                // as the fallback; an unknown contact returns a SafeCursor wrapping null.
                Account2 contact = contactCursor.first(new CursorMapper<>(microOrm, Account2.class), null);
                if (contact == null) {
                    return new SafeCursor(null);
                }
                Optional<Boolean> salesAccount = UriQueryUtils.getBooleanParameter(uri, "is_sales_account");
                // When is_sales_account is given it decides; otherwise isOrganisation does. For
                // example, is_sales_account=false returns an empty cursor even for an
                // organisation, and a person with no parameter also gets an empty cursor.
                if (salesAccount.isPresent() ? !salesAccount.get().booleanValue() : !contact.isOrganisation) {
                    // The empty cursor still carries CustomField's columns and is registered on
                    // CommonCustomFieldValueUris.CONTENT_URI, so its observers are notified when
                    // that URI changes.
                    Cursor cursor = new MatrixCursor(microOrm.getProjection(CustomField.class));
                    Uri contentUri = ProviderContract.CommonCustomFieldValueUris.CONTENT_URI;
                    cursor.setNotificationUri(handler.contentResolver, contentUri);
                    return cursor;
                }
                // The loaded contact's getId value, not the URI id, is what value rows are matched
                // against below.
                long id = contact.getId();
                SqlQuery.SelectBuilder fieldsBuilder = CustomFieldsProviderHandler.selectCommonCustomFields();
                // value_id and value follow the field columns; salesAccountFieldsQuery emits the
                // same two names as NULL, so both routes return the same column set.
                fieldsBuilder.column("common_custom_field_values", "id");
                fieldsBuilder.as("value_id");
                fieldsBuilder.column("common_custom_field_values", "value");
                // The left join keeps every SalesAccount field, with NULL value_id and value when
                // the contact has no live value for it.
                fieldsBuilder.left();
                SqlQuery.JoinClause valuesJoin = fieldsBuilder.join("common_custom_field_values");
                WhereClauses.Condition fieldCondition = ColumnConditions.compareColumns("common_custom_fields", "id", "==",
                        "common_custom_field_values", "field_id");
                Object[] fieldArgs = new Object[0];
                SqlQuery.SelectBuilder.Join valuesJoinImpl = (SqlQuery.SelectBuilder.Join) valuesJoin;
                valuesJoinImpl.on(fieldCondition, fieldArgs);
                WhereClauses.Condition notDeleted = WhereClauses.tableColumn("common_custom_field_values", "deleted_flag");
                notDeleted.op("==");
                Integer notDeletedValue = 0;
                notDeleted.sql.append(notDeletedValue.toString());
                valuesJoinImpl.on(notDeleted);
                WhereClauses.Condition resourceCondition = WhereClauses.tableColumn("common_custom_field_values", "resource_id");
                resourceCondition.op("==");
                Long resourceId = id;
                // The contact's id is written into the SQL text as the resource_id to match, and
                // resource_type must also be Contact.
                resourceCondition.sql.append(resourceId.toString());
                valuesJoinImpl.on(resourceCondition);
                valuesJoinImpl.on(ColumnConditions.compare("common_custom_field_values", "resource_type", "==", "Contact"));
                SqlQuery.SelectBuilder builder = valuesJoinImpl.builder;
                // The caller's selection is added on top of the resource_type filter from
                // selectCommonCustomFields.
                builder.whereSelection(selection, selectionArgs);
                return handler.runQuery(builder);
            }
        };
        InsertHandler contactCommonFieldsInsert = new InsertHandler() {
            @Override
            public final Uri insert(Uri uri, ContentValues values) {
                CustomFieldsProviderHandler handler = CustomFieldsProviderHandler.this;
                // resource_id is set to the contact's server id and resource_type to Contact,
                // replacing any caller value.
                values.put("resource_id",
                        Long.valueOf(handler.idMapper.toServerId(ProviderContract.ContactUris.getId(uri), "contacts")));
                values.put("resource_type", "Contact");
                long valueId = handler.insertRow(handler.databaseHelper.getWritableDatabase(), values, "common_custom_field_values");
                handler.updateLookupEntry(valueId, PhoneLookupSource.CONTACT_COMMON_CUSTOM_FIELD);
                return ProviderContract.CommonCustomFieldValueUris.buildUri(valueId);
            }
        };
        HashMap contactCommonFieldsHandlers = handlers;
        int contactCommonFieldsCode = contactCommonFieldsHandlers.size();
        UriMatcher contactCommonFieldsMatcher = uriMatcher;
        String contactCommonFieldsPattern = Joiner.on("/").join((ArrayList) contactCommonFieldsPath.segments);
        contactCommonFieldsMatcher.addURI(authority, contactCommonFieldsPattern, contactCommonFieldsCode);
        Integer contactCommonFieldsKey = contactCommonFieldsCode;
        ContentResolver contactCommonFieldsResolver = contentResolver;
        contactCommonFieldsHandlers.put(contactCommonFieldsKey, new Route(contactCommonFieldsResolver,
                contactCommonFieldsQuery, contactCommonFieldsInsert, null, null, null, contactCommonFieldsUris));
        // Route for the common field definitions without a contact: the same columns as the
        // per-contact query, with value_id and value always NULL.
        com.selratia.base.provider.handlers.UriPath salesAccountFieldsPath = pathFor(Account2.class);
        salesAccountFieldsPath.appendEntity(CustomFieldDefinition.class);
        Uri[] salesAccountFieldsUris = new Uri[0];
        QueryHandler salesAccountFieldsQuery = new QueryHandler() {
            @Override
            public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                BaseContentProvider provider = CustomFieldsProviderHandler.this;
                SqlQuery.SelectBuilder builder = CustomFieldsProviderHandler.selectCommonCustomFields();
                // Each nullColumn followed by as adds a NULL column under the next name, here
                // value_id and then value.
                builder.nullColumn();
                builder.as("value_id");
                builder.nullColumn();
                builder.as("value");
                builder.whereSelection(selection, selectionArgs);
                return provider.runQuery(builder);
            }
        };
        HashMap salesAccountFieldsHandlers = handlers;
        int salesAccountFieldsCode = salesAccountFieldsHandlers.size();
        UriMatcher salesAccountFieldsMatcher = uriMatcher;
        String salesAccountFieldsPattern = Joiner.on("/").join((ArrayList) salesAccountFieldsPath.segments);
        salesAccountFieldsMatcher.addURI(authority, salesAccountFieldsPattern, salesAccountFieldsCode);
        Integer salesAccountFieldsKey = salesAccountFieldsCode;
        ContentResolver salesAccountFieldsResolver = contentResolver;
        salesAccountFieldsHandlers.put(salesAccountFieldsKey, new Route(salesAccountFieldsResolver,
                salesAccountFieldsQuery, null, null, null, null, salesAccountFieldsUris));
        // Common value upsert: the same cases as the contact upsert, against
        // common_custom_field_values.
        com.selratia.base.provider.handlers.UriPath commonValueUpsertPath = pathFor(Account2.class);
        commonValueUpsertPath.appendIdSegment();
        commonValueUpsertPath.appendEntity(CustomFieldValue2.class);
        Uri[] commonValueUpsertUris = new Uri[0];
        ContactCommonCustomFieldValuesQuery commonValueUpsertQuery = new ContactCommonCustomFieldValuesQuery(this);
        InsertHandler commonValueUpsertInsert = new InsertHandler() {
            @Override
            public final Uri insert(Uri uri, ContentValues values) {
                ContentValues updateValues = values;
                CustomFieldsProviderHandler handler = CustomFieldsProviderHandler.this;
                Long contactId = handler.idMapper.toServerId(ProviderContract.ContactUris.getId(uri), "contacts");
                IdMapper mapper = handler.idMapper;
                Uri contentUri = ProviderContract.CommonCustomFieldValueUris.CONTENT_URI;
                Long customFieldId = mapper.toServerId(Long.valueOf(uri.getQueryParameter("custom_field_local_id")),
                        "common_custom_fields");
                Preconditions.checkArgument(customFieldId != null && contactId != null);
                SqlQuery.SelectBuilder selectBuilder = SqlQuery.select();
                selectBuilder.project("_id");
                SqlQuery.TableSelection valuesSelection = selectBuilder.from("common_custom_field_values");
                WhereClauses.Condition resourceCondition = EngageValueFunction.condition("resource_id", "==");
                Long[] resourceArgs = {contactId};
                SqlQuery.SelectBuilder builder = ((SqlQuery.SelectQuery) valuesSelection).builder;
                builder.where(resourceCondition, resourceArgs);
                builder.where(EngageValueFunction.condition("resource_type", "=="), new String[]{"Contact"});
                // Common values are matched on field_id and resource_id, not on custom_field_id
                // and subject_id as in the other value tables.
                SqlQuery.SqlCompiledQuery existingQuery = builder
                        .where(EngageValueFunction.condition("field_id", "=="), new Long[]{customFieldId})
                        .where(EngageValueFunction.condition("deleted_flag", "=="), new Integer[]{0});
                SQLiteOpenHelper databaseHelper = handler.databaseHelper;
                Long valueId = (Long) ValueMapper.lookupValue("_id", existingQuery.perform(databaseHelper.getReadableDatabase()), null);
                boolean isEmpty = TextUtils.isEmpty(values.getAsString("value"));
                if (valueId != null) {
                    if (isEmpty) {
                        updateValues = new ContentValues();
                        updateValues.put("deleted_flag", Integer.valueOf(1));
                    } else {
                        values.put("modified_flag", Integer.valueOf(1));
                    }
                    SqlUpdate update = new SqlUpdate();
                    update.table = "common_custom_field_values";
                    update.values(updateValues);
                    WhereClauses.Condition idCondition = WhereClauses.column("_id");
                    idCondition.op("==");
                    idCondition.argPlaceholder();
                    Long[] idArgs = {valueId};
                    update.where(idCondition.selection(), idCondition.selectionArgs(idArgs));
                    update.perform(databaseHelper.getWritableDatabase());
                } else if (!isEmpty) {
                    SqlInsert.Builder insertBuilder = SqlInsert.builder();
                    insertBuilder.table = "common_custom_field_values";
                    SqlInsert insert = insertBuilder.withValues(values);
                    ContentValues insertValues = insert.values;
                    // field_id, resource_type and resource_id come from the query parameter and
                    // the URI.
                    ContentValuesHelper.put(insertValues, customFieldId, "field_id");
                    ContentValuesHelper.put(insertValues, "Contact", "resource_type");
                    ContentValuesHelper.put(insertValues, contactId, "resource_id");
                    valueId = insert.performOrNull(databaseHelper.getWritableDatabase());
                }
                // Returns a CommonCustomFieldValueUris URI, as the other common value inserts do.
                return valueId != null ? ProviderContract.CommonCustomFieldValueUris.buildUri(valueId.longValue()) : Uri.EMPTY;
            }
        };
        HashMap commonValueUpsertHandlers = handlers;
        int commonValueUpsertCode = commonValueUpsertHandlers.size();
        UriMatcher commonValueUpsertMatcher = uriMatcher;
        String commonValueUpsertPattern = Joiner.on("/").join((ArrayList) commonValueUpsertPath.segments);
        commonValueUpsertMatcher.addURI(authority, commonValueUpsertPattern, commonValueUpsertCode);
        Integer commonValueUpsertKey = commonValueUpsertCode;
        ContentResolver commonValueUpsertResolver = contentResolver;
        commonValueUpsertHandlers.put(commonValueUpsertKey, new Route(commonValueUpsertResolver,
                commonValueUpsertQuery, commonValueUpsertInsert, null, null, null, commonValueUpsertUris));
    }

    /**
     * Static helper the anonymous handlers use to refresh many rows. Each element of ids must be a
     * non-null Long row id, since it is cast and unboxed, and rows are refreshed one by one in the
     * iterable's order.
     */
    public static void updateLookupEntries(CustomFieldsProviderHandler handler, Iterable ids,
            PhoneLookupSource source) {
        Iterator iterator = ids.iterator();
        while (iterator.hasNext()) {
            handler.updateLookupEntry((Long) iterator.next(), source);
        }
    }

    /**
     * Shared base select of SalesAccount common field definitions: id, name, type and choices,
     * ordered by position. Callers add columns, joins and WHERE terms to the returned builder.
     */
    public static SqlQuery.SelectBuilder selectCommonCustomFields() {
        SqlQuery.SelectBuilder builder = SqlQuery.select();
        builder.column("common_custom_fields", "id");
        builder.column("common_custom_fields", "name");
        builder.column("common_custom_fields", "type");
        SqlQuery.SelectBuilder orderedBuilder = (SqlQuery.SelectBuilder) builder.column("common_custom_fields", "choices")
                .from("common_custom_fields")
                .where(ColumnConditions.compare("common_custom_fields", "resource_type", "=="), new String[]{"SalesAccount"})
                .orderBy(WhereClauses.tableColumn("common_custom_fields", "position"));
        // orderSuffix makes the position ordering ascending.
        orderedBuilder.orderSuffix = " ASC";
        return orderedBuilder;
    }

    /**
     * Rebuilds the phone lookup entries of one value row, given its local id and the source naming
     * its value table kind, using the writable database and the shared PhoneNumberNormalizerImpl
     * instance.
     */
    public final void updateLookupEntry(long entityId, PhoneLookupSource source) {
        PhoneNumberNormalizerImpl normalizer = PhoneNumberNormalizerImpl.INSTANCE;
        SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
        entryWriter.rebuildLookup(contentResolver, normalizer, writableDatabase, source, entityId);
    }
}
