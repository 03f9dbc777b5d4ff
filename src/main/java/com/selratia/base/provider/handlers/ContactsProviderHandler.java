/*
 * Serves the contacts table and its related views to the content provider, wiring a fixed set of
 * URI routes in the constructor. Each route pairs a URI path with query and, for the collection
 * and single-contact paths, write handlers built from the SqlQuery and ContentUpdate helpers.
 * Writes go through the same sequence: read the current row, adjust linked values with
 * updateContactCopy, write, then rebuild phone lookups and report the change to changeTracker.
 * Routes added by hand take handlers.size() as their matcher code, so each new route gets the next
 * free index in the order it is added.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import app.adapters.DispatchFunction;
import agenda.CursorRowMapper;
import com.google.common.collect.Iterables;
import app.onboarding.MultiCallback;
import provider.ChangeUriResolver;
import checks.Preconditions;
import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.Email;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.provider.phonelookup.LookupEntryWriter;
import com.selratia.base.provider.phonelookup.LookupSource;
import com.selratia.base.provider.phonelookup.PhoneLookupSource;
import com.selratia.base.provider.phonelookup.PhoneNumberNormalizerImpl;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriQueryUtils;
import common.EntityIds;
import com.google.common.base.Joiner;
import contacts2.ContactManager;
import cursors.SafeCursor;
import cursors.SortOrder;
import app.filters.FilterableModel;
import norderen.BoundsFilter;
import norderen.ClusterQueryBuilder;
import app.map.bounds.DealUriHelper;
import org.chalup.microorm.annotations.Column;
import org.chalup.microorm.MicroOrm;
import mapping.CursorMapper;
import app.telderen.SmartFilterQueryHandler;
import sql.ContentDelete;
import sql.ContentUpdate;
import sql.SqlHelpers;
import sql.SqlQuery;
import sql.WhereClauses;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ContactsProviderHandler extends BaseTableHandler {
    /**
     * The two phone lookup sources that updatePhoneLookups rebuilds for each changed contact. The
     * list is raw, so its elements are cast to LookupSource when iterated.
     */
    public static final com.google.common.collect.ImmutableList PHONE_LOOKUP_COLUMNS =
            com.google.common.collect.ImmutableList.of(
                    PhoneLookupSource.CONTACT_PHONE,
                    PhoneLookupSource.CONTACT_MOBILE
            );

    /**
     * Two-column projection read in applyOrganisation: the organisation's server id and its
     * display name. There is no public constructor; instances come only from CursorMapper.mapOne.
     */
    public static class ContactSummary {
        @Column("id")
        long id;
        @Column("name")
        String name;

        private ContactSummary() {
        }
    }

    /**
     * Receives insert, update and delete notices for contacts, each with the URI's sync flag.
     */
    public final ContactManager changeTracker;
    /**
     * Rebuilds the phone lookup rows for one contact and one lookup source at a time.
     */
    public final LookupEntryWriter phoneLookup;
    /**
     * Adds the URI's smart filter to queries on view_contacts, contacts_for_markers and contacts.
     * ViewContactsQuery reads it as well.
     */
    public final SmartFilterQueryHandler viewUpdater;

    public ContactsProviderHandler(
            SQLiteOpenHelper helper,
            ContentResolver contentResolver,
            ContactManager changeTracker,
            LookupEntryWriter phoneLookup,
            ChangeUriResolver<ProviderTables.ProviderTable> changeUriResolver,
            SmartFilterQueryHandler viewUpdater) {
        super(helper, contentResolver, changeUriResolver);
        this.changeTracker = changeTracker;
        this.phoneLookup = phoneLookup;
        this.viewUpdater = viewUpdater;

        // Collection route: the plain contacts path, with query, update, insert and delete
        // handlers.
        com.selratia.base.provider.handlers.UriPath builder = pathFor(Account2.class);
        BaseContentProvider.HandlerRegistrations reg = new BaseContentProvider.HandlerRegistrations();
        // Collection reads go through ViewContactsQuery, which uses the filtered view rather than
        // the raw table.
        reg.query(new ViewContactsQuery(this));
        reg.update(new BaseContentProvider.UpdateHandler() {
            @Override
            public final int update(Uri uri, ContentValues values, String query, String[] bindings) {
                // Reads the rows matching the caller's selection before writing, because
                // updateContactCopy needs the stored Account2 and not only the new values.
                SqlQuery.SelectBuilder whereBuilder = ((SqlQuery.SelectQuery)
                        SqlQuery.select().from("contacts")).builder;

                whereBuilder.where(query, bindings);
                SafeCursor cr = whereBuilder.perform(
                        databaseHelper.getReadableDatabase());
                try {
                    // moveToFirst() && isLast() is true only when exactly one row matches. For
                    // example, a selection matching three rows skips updateContactCopy, so an
                    // organisation soft-delete is cascaded only when the update targets a single
                    // row.
                    if (cr.moveToFirst() && cr.isLast()) {
                        Account2 contact = ModelRegistry.adapters.fromCursor(cr, Account2.class);
                        // Must run before the write: updateContactCopy can add contact_id_copy to
                        // values, and that has to reach the same update.
                        updateContactCopy(values, contact);
                    }
                } finally {
                    cr.close();
                }

                ContentUpdate contentUpdate = new ContentUpdate();
                contentUpdate.table = "contacts";
                contentUpdate.values(values);
                contentUpdate.where(query, bindings);
                // rowsUpdated comes from the update itself; lookups are only rebuilt when at least
                // one row changed.
                int rowsUpdated = contentUpdate.perform(databaseHelper.getWritableDatabase());
                if (rowsUpdated > 0) {
                    // Ids are queried after the write, so the selection is matched against the
                    // updated values.
                    List<Long> contactIds = queryContactIds(ContactsProviderHandler.this,
                            query, bindings);
                    updatePhoneLookups(contactIds);
                }
                return rowsUpdated;
            }
        });
        reg.insert(new BaseContentProvider.InsertHandler() {
            @Override
            public final Uri insert(Uri uri, ContentValues values) {
                // Insert works as an upsert keyed by the server id in "id". If that id already
                // maps to a local row, that row is updated and reported as an update; otherwise a
                // new row is inserted.
                Long localId = idMapper.toLocalId(values.getAsLong("id"), "contacts");
                if (localId != null) {
                    // The existing row is addressed by its local _id, not by the server id carried
                    // in values.
                    databaseHelper.getWritableDatabase().update("contacts", values, "_id=?", new String[] { String.valueOf(localId) });
                    changeTracker.onUpdated(values, localId, UriQueryUtils.shouldSync(uri));
                } else {
                    // insertOrThrow raises SQLException if the insert fails, so no lookup or
                    // change notice follows a failed insert.
                    long insertedId = databaseHelper.getWritableDatabase().insertOrThrow("contacts", null, values);
                    localId = insertedId;
                    changeTracker.onInserted(values, insertedId, UriQueryUtils.shouldSync(uri));
                }
                // Both branches leave localId set, so the lookups are rebuilt for the row just
                // written.
                updatePhoneLookups(Collections.singletonList(localId));

                // The returned URI always carries the local id, even when the caller supplied a
                // server id.
                return ProviderContract.Contacts.buildUri(localId);
            }
        });
        reg.delete(new BaseContentProvider.DeleteHandler() {
            @Override
            public final int delete(Uri uri, String query, String[] bindings) {
                // Ids are collected before the delete because the rows are gone afterwards. Every
                // matched row is reported through onDeleted before the SQL DELETE runs.
                List<Long> contactIds = queryContactIds(ContactsProviderHandler.this,
                        query, bindings);
                for (long contactId : contactIds) {
                    changeTracker.onDeleted(contactId, UriQueryUtils.shouldSync(uri));
                }
                ContentDelete del = new ContentDelete();
                del.table = "contacts";
                del.where(query, bindings);
                return del.perform(databaseHelper.getWritableDatabase());
            }
        });
        register(builder, reg);

        // Single-contact route: contacts path plus an id segment. It is added straight to
        // uriMatcher and handlers rather than through register.
        builder = pathFor(Account2.class);
        // Single contact URI; uriBuilder is configured with appendIdSegment before registration.
        builder.appendIdSegment();
        BaseContentProvider.QueryHandler query = new BaseContentProvider.QueryHandler() {
            @Override
            public final Cursor query(Uri uri, String[] projection, String where,
                                  String[] selectionArgs, String orderBy) {
                SqlQuery.FromClause base = ((SqlQuery.SelectBuilder.ColumnsStep) SqlQuery.select().columnsStep())
                        .allOf("contacts")
                        .from("contacts");
                // The id column depends on the URI. When hasServerId reports a server id, the
                // URI's number is matched against "id"; otherwise it is matched against the local
                // "_id". For example, id 42 with the server flag selects the row whose id is 42.
                WhereClauses.Expression idCondition = DispatchFunction.buildQuery("contacts",
                        UriQueryUtils.hasServerId(uri) ? "id" : "_id",
                        "==");
                Long[] ids = {ProviderContract.Contacts.getId(uri)};
                SqlQuery.SelectBuilder where2 = ((SqlQuery.SelectQuery) base).builder;
                where2.whereExpr(idCondition, ids);

                // Only the presence of local_company_id matters; its value is never read. When
                // present, a self-join on contacts aliased company_alias links contact_id to the
                // organisation's server id. The organisation's local _id is then exposed as
                // local_organisation_id, the same key applyOrganisation consumes on update.
                if (uri.getQueryParameter("local_company_id") != null) {
                    where2.tableColumn("company_alias", "_id");
                    where2.as("local_organisation_id");
                    where2.next();
                    SqlQuery.SelectBuilder.JoinStep companyJoin =
                            (SqlQuery.SelectBuilder.JoinStep) where2.leftJoin("contacts");
                    companyJoin.as("company_alias");
                    WhereClauses.Expression companyCondition = WhereClauses.tableColumn("contacts", "contact_id");
                    companyCondition.eq(WhereClauses.tableColumn("company_alias", "id"));
                    companyJoin.on(companyCondition);
                }

                // When owner_name is present, users is left-joined on user_id and users.name is
                // added under the alias owner_name.
                if (uri.getQueryParameter("owner_name") != null) {
                    where2.tableColumn("users", "name");
                    where2.as("owner_name");
                    where2.next();
                    SqlQuery.JoinClause usersJoin = where2.leftJoin("users");
                    WhereClauses.Expression ownerCondition = WhereClauses.tableColumn("contacts", "user_id");
                    ownerCondition.eq(WhereClauses.tableColumn("users", "id"));
                    ((SqlQuery.SelectBuilder.JoinStep) usersJoin).on(ownerCondition, new Object[0]);
                }

                // The built query is wrapped as a sub-select so the caller's projection can name
                // the aliased columns. Only the URI and the projection shape this result; the
                // where, selectionArgs and orderBy arguments are not applied.
                SqlQuery.SelectBuilder select = SqlQuery.select();
                select.columns(projection);
                SqlQuery.FromClause from = select.fromQuery(where2.build());

                return runQuery(from);
            }
        };

        BaseContentProvider.UpdateHandler update = new BaseContentProvider.UpdateHandler() {
            @Override
            public final int update(Uri uri, ContentValues values, String where,
                                 String[] selectionArgs) {
                // Single-contact update. The stored row must match both its _id and the caller's
                // where; otherwise 0 is returned and nothing is written.
                Long[] idArgs = new Long[1];
                long localId =
                        ContentUris.parseId(uri);
                SqlQuery.FromClause from = SqlQuery.select().from("contacts");
                idArgs[0] = localId;
                SqlQuery.SelectBuilder where2 = ((SqlQuery.SelectQuery) from).builder;
                where2.where("_id=?", idArgs);
                where2.where(where, selectionArgs);
                SafeCursor cursor = where2.perform(databaseHelper.getReadableDatabase());
                MicroOrm adapters = ModelRegistry.adapters;
                Account2 contact = (Account2) cursor.firstOrDefault(
                        new MultiCallback(adapters, Account2.class), null
                );
                if (contact == null) {
                    return 0;
                }
                try {
                    // An organisation id that points at no row makes applyOrganisation throw. The
                    // update then returns 0 with nothing written.
                    applyOrganisation(values);
                } catch (IllegalStateException e) {
                    return 0;
                }
                // Runs after applyOrganisation, so a contact_id set from local_organisation_id
                // also clears contact_id_copy.
                updateContactCopy(values, contact);

                ContentUpdate contentUpdate = new ContentUpdate();
                contentUpdate.table = "contacts";
                contentUpdate.values(values);
                // The write is keyed by _id alone, because the caller's where was already checked
                // by the read above.
                contentUpdate.where("_id=?", new Long[] {localId});
                int rowsUpdated = contentUpdate.perform(databaseHelper.getWritableDatabase());
                if (rowsUpdated > 0) {
                    updatePhoneLookups(Collections.singletonList(localId));
                    // A local soft-delete happens when the URI asks for no sync and deleted_flag
                    // is nonzero. It is reported as a deletion, passing whether the local id is
                    // negative, and observers of the deletions URI are notified. Every other
                    // successful update is reported as an update.
                    if (!UriQueryUtils.shouldSync(uri) &&
                            values.containsKey("deleted_flag") &&
                            values.getAsInteger("deleted_flag").intValue() != 0) {
                        changeTracker.onDeleted(localId, localId < 0L);
                        resolver.notifyChange(ProviderContract.ContactDeletions.CONTENT_URI, null, false);
                    } else {
                        // Re-reads the row through this handler's query for the same URI. The full
                        // stored contact is turned back into ContentValues and the new values are
                        // laid over it, so changeTracker gets a complete row. A missing row throws
                        // IllegalArgumentException, whose message is "null" or the row count.
                        Cursor current = ContactsProviderHandler.this.query(uri, null, null, null, null);
                        ContentValues mergedValues;
                        try {
                            if (current == null || current.getCount() <= 0) {
                                throw new IllegalArgumentException(current == null ? "null"
                                        : String.valueOf(current.getCount()));
                            }
                            current.moveToFirst();
                            Account2 currentContact = adapters.fromCursor(current,
                                    Account2.class);
                            mergedValues = adapters.toContentValues(currentContact);
                            mergedValues.putAll(values);
                        } finally {
                            CursorHelpers.closeQuietly(current);
                        }
                        changeTracker.onUpdated(mergedValues, localId, UriQueryUtils.shouldSync(uri));
                    }
                    // When contact_id changes to a different value, every deal whose
                    // deal_account_id is this contact's server id is updated. Its root_entity_id
                    // is recomputed from the new contact_id and that server id, and modified_flag
                    // is set to 1. The check uses the contact as read before the write.
                    if (values.containsKey("contact_id")) {
                        Long newContactId = values.getAsLong("contact_id");
                        if (!Preconditions.equal(contact.contactId, newContactId)) {
                            ContentUpdate setter = new ContentUpdate();
                            setter.table = "deals";
                            setter.value(EntityIds.rootId(newContactId, contact.serverId), "root_entity_id");
                            setter.value(1, "modified_flag");
                            setter.where("deal_account_id=?", new Long[] {contact.serverId});
                            setter.perform(databaseHelper.getWritableDatabase());
                        }
                    }
                }
                return rowsUpdated;
            }

            // Replaces local_organisation_id with the organisation's server id and name.
            public final void applyOrganisation(ContentValues values) {
                // Turns a local organisation id into the columns stored on the row, and removes
                // the key so the write never carries it. For example, local_organisation_id 7
                // loads the row with _id 7. If that row has id 1200 and name N, values gains
                // contact_id 1200 and company_name N. Without the key, values is left unchanged.
                Long organisationId = values.getAsLong("local_organisation_id");
                if (organisationId != null) {
                    values.remove("local_organisation_id");
                    SqlQuery.SelectBuilder select = SqlQuery.select();
                    MicroOrm adapters = ModelRegistry.adapters;
                    select.columns(adapters.getProjection(ContactSummary.class));
                    SqlQuery.FromClause from = select.from("contacts");
                    WhereClauses.Expression idCondition = EngageValueFunction.condition("_id", "==");
                    Long[] ids = {organisationId};
                    SqlQuery.SelectBuilder where2 = ((SqlQuery.SelectQuery) from).builder;
                    where2.whereExpr(idCondition, ids);
                    ContactSummary organisation = CursorMapper.mapOne(
                            adapters,
                            ContactSummary.class, where2
                                    .perform(databaseHelper.getReadableDatabase()), null);
                    if (organisation == null) {
                        throw new IllegalStateException();
                    }
                    values.put("contact_id", Long.valueOf(organisation.id));
                    values.put("company_name", organisation.name);
                }
            }
        };
        // The index is taken before the put, so the matcher code and the handlers key are the same
        // number. This route has query and update only.
        int index = handlers.size();
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) builder.segments), index);
        handlers.put(index, new BaseContentProvider.Route(resolver, query, null, update, null, new BaseContentProvider.ItemType(ProviderTables.mimeTypeBuilder.itemType(Account2.class)), new Uri[0]));

        // Route for a contact path, an id and a contacts entity segment. It lists view_contacts
        // rows whose contact_id equals the local id mapped from the URI's id.
        builder = pathFor(Account2.class);
        builder.appendIdSegment();
        builder.appendEntity(Account2.class);
        query = new BaseContentProvider.QueryHandler() {
            @Override
            public final Cursor query(Uri uri, String[] projection, String where,
                                  String[] selectionArgs, String orderBy) {
                Long[] ids = new Long[1];
                // toLocalId returns a Long that is unboxed here, so an id with no local mapping
                // ends in a NullPointerException.
                long dbId = idMapper.toLocalId(ProviderContract.Contacts.getId(uri), "contacts");
                SqlQuery.SelectBuilder select = SqlQuery.select();
                select.columns(projection);
                SqlQuery.FromClause from = select.from("view_contacts");
                WhereClauses.Expression contactCondition = EngageValueFunction.condition("contact_id", "==");
                ids[0] = dbId;
                SqlQuery.SelectBuilder where2 = ((SqlQuery.SelectQuery) from).builder;
                where2.whereExpr(contactCondition, ids);
                where2.where(where, selectionArgs);
                return runQuery(where2.orderBy(orderBy));
            }
        };
        index = handlers.size();
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) builder.segments), index);
        handlers.put(index, new BaseContentProvider.Route(resolver, query, null, null, null, null, new Uri[0]));

        // Route for a deal path, an id and a contacts entity segment. It returns view_contacts
        // rows whose id appears among the distinct, non-deleted contact_id values of deal_contacts
        // for that deal.
        builder = pathFor(Deal.class);
        builder.appendIdSegment();
        builder.appendEntity(Account2.class);
        query = new BaseContentProvider.QueryHandler() {
            @Override
            public final Cursor query(Uri uri, String[] projection, String where,
                                  String[] selectionArgs, String orderBy) {
                long dbId = idMapper.toLocalId(ProviderContract.Deals.getId(uri), "deals");
                SqlQuery.SelectBuilder select = SqlQuery.select();
                select.columns(projection);
                SqlQuery.FromClause from = select.from("view_contacts");
                WhereClauses.Expression idColumn = WhereClauses.column("id");
                SqlQuery.SelectBuilder subSelect = SqlQuery.select();
                subSelect.state.distinct = true;
                subSelect.column("contact_id");
                SqlQuery.FromClause dealContacts = subSelect.from("deal_contacts");
                WhereClauses.Expression dealCondition = WhereClauses.column("deal_id");
                dealCondition.op("==");
                Long dealId = dbId;
                // The deal id and the flag value are written into the SQL text as plain numbers,
                // so the sub-select carries no bound arguments.
                dealCondition.sql.append(dealId.toString());
                SqlQuery.SelectBuilder subWhere = ((SqlQuery.SelectQuery) dealContacts).builder;
                subWhere.whereExpr(dealCondition, new Object[0]);
                WhereClauses.Expression deletedCondition = WhereClauses.column("deleted_flag");
                deletedCondition.op("==");
                Integer notDeleted = 0;
                deletedCondition.sql.append(notDeleted.toString());
                subWhere.whereExpr(deletedCondition);
                idColumn.in(subWhere);
                SqlQuery.SelectBuilder where2 = ((SqlQuery.SelectQuery) from).builder;
                where2.whereExpr(idColumn, new Object[0]);
                where2.where(where, selectionArgs);

                return runQuery(where2.orderBy(orderBy));
            }
        };
        index = handlers.size();
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) builder.segments), index);
        handlers.put(index, new BaseContentProvider.Route(resolver, query, null, null, null, null, new Uri[0]));

        // Route for an email path, an id and a contacts entity segment. The smart filter is
        // applied to view_contacts, which is then limited to ids found in email_associations for
        // this email, with resource_type 'Contact' and a non-null kind.
        builder = pathFor(Email.class);
        builder.appendIdSegment();
        builder.appendEntity(Account2.class);
        query = new BaseContentProvider.QueryHandler() {
            @Override
            public final Cursor query(Uri uri, String[] projection, String where,
                                  String[] selectionArgs, String orderBy) {
                SqlQuery.FromClause from = SqlQuery.select().from("view_contacts");
                FilterableModel model = FilterableModel.CONTACT;
                SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
                viewUpdater.applyFilter("view_contacts", uri, from, model, readableDatabase);
                // applyFilter changes the from clause in place, so the same object is used, cast
                // to the select implementation.
                SqlQuery.SelectQuery filtered = (SqlQuery.SelectBuilder.SelectImpl) from;
                Uri emailsUri = ProviderContract.Emails.CONTENT_URI;
                Uri baseUri = ProviderContract.BASE_URI;
                long emailId = idMapper.toLocalId(ProviderTables.modelRegistry.getId(uri, Email.class),
                        "emails");
                WhereClauses.Expression idColumn = WhereClauses.tableColumn("view_contacts", "id");
                SqlQuery.FromClause associations = EngageValueFunction.selectColumnFrom("resource_id", "email_associations");
                WhereClauses.Expression emailCondition = WhereClauses.column("email_id");
                emailCondition.op("==");
                Long boxedEmailId = emailId;
                emailCondition.sql.append(boxedEmailId.toString());
                SqlQuery.SelectBuilder subWhere = ((SqlQuery.SelectQuery) associations).builder;
                subWhere.whereExpr(emailCondition, new Object[0]);
                WhereClauses.Expression typeCondition = WhereClauses.column("resource_type");
                typeCondition.op("==");
                typeCondition.value("Contact");
                subWhere.whereExpr(typeCondition);
                WhereClauses.Expression kindCondition = WhereClauses.column("kind");
                kindCondition.op("IS");
                kindCondition.not();
                kindCondition.nullValue();
                idColumn.in(subWhere.whereExpr(kindCondition));
                filtered.whereExpr(idColumn);
                SqlQuery.SelectBuilder select = SqlQuery.select();
                select.columns(projection);
                // Aliasing the sub-select as view_contacts keeps column names the caller uses
                // valid for the outer projection and orderBy.
                SqlQuery.SelectBuilder b = ((SqlQuery.SelectBuilder.AliasStep) select.fromQuery(filtered.build()))
                        .as("view_contacts");
                b.finish();
                b.order = orderBy;
                return runQuery(b);
            }
        };
        BaseContentProvider.ItemType type = new BaseContentProvider
                .ItemType("vnd.android.cursor.dir/vnd.example.contacts");
        index = handlers.size();
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) builder.segments), index);
        handlers.put(index, new BaseContentProvider.Route(resolver, query, null, null, null, type, new Uri[0]));

        // Marker route: filtered rows from contacts_for_markers, with the URI's clustering and map
        // bounds applied.
        builder = pathFor(Account2.class);
        builder.appendSegment("markers");
        query = new BaseContentProvider.QueryHandler() {
            @Override
            public final Cursor query(Uri uri, String[] projection, String where,
                                  String[] selectionArgs, String orderBy) {
                SqlQuery.FromClause from = SqlQuery.select().from("contacts_for_markers");
                viewUpdater.applyFilter("contacts_for_markers", uri, from,
                        FilterableModel.CONTACT, databaseHelper.getReadableDatabase());
                ClusterQueryBuilder.applyClustering(from, uri);
                BoundsFilter.applyBounds(from, uri);
                // A null projection selects all columns. Otherwise the first "_id" and the first
                // "id" are qualified with the view name to keep them unambiguous. For example,
                // ["_id", "name"] becomes ["contacts_for_markers._id AS _id", "name"].
                if (projection == null) {
                    ((SqlQuery.SelectQuery) from).allColumns();
                } else {
                    ArrayList modifiedProjection = com.google.common.collect.Lists.newArrayList(projection);
                    int idColumnIndex = modifiedProjection.indexOf("_id");
                    // Qualify the id columns so they stay unambiguous in the view.
                    if (idColumnIndex >= 0) {
                        modifiedProjection.set(idColumnIndex,
                                "contacts_for_markers" +
                                        "." + "_id" + " AS " + "_id");
                    }
                    int parserIdColumnIndex = modifiedProjection.indexOf("id");
                    if (parserIdColumnIndex >= 0) {
                        modifiedProjection.set(parserIdColumnIndex,
                                "contacts_for_markers" +
                                        "." + "id" + " AS " + "id");
                    }
                    String[] array = Iterables.toArray(modifiedProjection, String.class);
                    ((SqlQuery.SelectQuery) from).columns(array);
                }
                SqlQuery.SelectBuilder clause = ((SqlQuery.SelectQuery) from).builder;
                clause.where(where, selectionArgs);
                clause.finish();
                clause.order = orderBy;
                return runQuery(clause);
            }
        };
        type = new BaseContentProvider.ItemType("vnd.android.cursor.dir/vnd.example.contacts");
        index = handlers.size();
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) builder.segments), index);
        handlers.put(index, new BaseContentProvider.Route(resolver, query, null, null, null, type, new Uri[0]));

        // Context-marker route, built from geolocations instead of contacts. It returns a fixed
        // column set and ignores the caller's projection.
        builder = pathFor(Account2.class);
        builder.appendSegment("context markers v2");
        query = new BaseContentProvider.QueryHandler() {
            @Override
            public final Cursor query(Uri uri, String[] projection, String where,
                                  String[] selectionArgs, String orderBy) {
                SqlQuery.SelectBuilder select = ((SqlQuery.SelectQuery) SqlQuery.select().from("geolocations")).builder;
                select.tableColumn("contacts", "_id");
                select.tableColumn("contacts", "id");
                SqlQuery.SelectBuilder columns = (SqlQuery.SelectBuilder) select.column("latitude")
                        .column("longitude")
                        .tableColumn("geolocations", "resource_type");
                SqlHelpers.aliasColumnAlias(columns, "entity_type", "geolocations", "resource_id", "entity_id");
                columns.tableColumn("contacts", "customer_status");
                SqlHelpers.aliasColumnAlias(columns, "customer_status", "contacts", "is_organisation", "is_organisation");
                SqlQuery.JoinClause contactsJoin = columns.leftJoin("contacts");
                // The join needs both conditions: a 'Contact' resource type and resource_id equal
                // to contacts.id. Other entity types therefore never join a contact row.
                WhereClauses.Expression typeCondition =
                        CursorRowMapper.createSlotQuery("geolocations", "resource_type", "==", "Contact");
                SqlQuery.SelectBuilder.JoinStep join = (SqlQuery.SelectBuilder.JoinStep) contactsJoin;
                join.on(typeCondition, new Object[0]);
                WhereClauses.Expression idCondition = WhereClauses.tableColumn("geolocations", "resource_id");
                idCondition.eq(WhereClauses.tableColumn("contacts", "id"));
                join.on(idCondition);
                // Both deleted_flag tests are in WHERE, so geolocations with no matching contact
                // are dropped as well. After the left join their contacts.deleted_flag is NULL,
                // and NULL == 0 is not true.
                WhereClauses.Expression contactNotDeleted = WhereClauses.tableColumn("contacts", "deleted_flag");
                contactNotDeleted.op("==");
                Integer notDeleted = 0;
                contactNotDeleted.sql.append(notDeleted.toString());
                SqlQuery.SelectBuilder where2 = join.builder;
                where2.whereExpr(contactNotDeleted, new Object[0]);
                WhereClauses.Expression locationNotDeleted = WhereClauses.tableColumn("geolocations", "deleted_flag");
                locationNotDeleted.op("==");
                Integer locationNotDeletedValue = 0;
                locationNotDeleted.sql.append(locationNotDeletedValue.toString());
                where2.whereExpr(locationNotDeleted);
                // Clustering and bounds come from the URI, and are added before the caller's where
                // and order.
                ClusterQueryBuilder.applyClustering(where2, uri);
                BoundsFilter.applyBounds(where2, uri);
                SqlQuery.OrderedQuery b = where2.where(where, selectionArgs).orderBy(orderBy);
                return runQuery(b);
            }
        };
        type = new BaseContentProvider.ItemType(ProviderTables.mimeTypeBuilder.dirType(Account2.class));
        index = handlers.size();
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) builder.segments), index);
        handlers.put(index, new BaseContentProvider.Route(resolver, query, null, null, null, type, new Uri[0]));

        // Route for contacts within map bounds, each with its geolocation coordinates.
        builder = pathFor(Account2.class);
        builder.appendSegment("within_map_bounds");

        query = new BaseContentProvider.QueryHandler() {
            @Override
            public final Cursor query(Uri uri, String[] projection, String where,
                                  String[] selectionArgs, String orderBy) {
                // The bounds must parse from the URI; if they don't, a NullPointerException is
                // thrown before any SQL is built.
                Objects.requireNonNull(DealUriHelper.parseBounds(uri));
                SqlQuery.SelectBuilder select = SqlQuery.select();
                // Columns are added in three groups. Setting columnTable before each commitColumns
                // ties the caller's projection and _id/id to contacts, and longitude/latitude to
                // geolocations.
                select.columns(projection);
                select.state.columnTable = "contacts";
                select.commitColumns();
                select.columns("_id", "id");
                select.state.columnTable = "contacts";
                select.commitColumns();
                select.columns("longitude", "latitude");
                select.state.columnTable = "geolocations";
                select.commitColumns();
                SqlQuery.JoinClause geolocationsJoin =
                        ((SqlQuery.SelectQuery) select.from("contacts")).builder.leftJoin("geolocations");
                WhereClauses.Expression joinCondition =
                        DispatchFunction.buildJoin("contacts", "id", "==", "geolocations", "resource_id");
                WhereClauses.Expression typeCondition = WhereClauses.tableColumn("geolocations", "resource_type");
                typeCondition.op("==");
                typeCondition.value("Contact");
                // The geolocation join requires the 'Contact' resource type, so a location
                // belonging to another entity with the same resource_id is not attached.
                joinCondition.and(typeCondition);
                SqlQuery.SelectBuilder.JoinStep join = (SqlQuery.SelectBuilder.JoinStep) geolocationsJoin;
                join.on(joinCondition, new Object[0]);
                WhereClauses.Expression notDeletedCondition = WhereClauses.tableColumn("contacts", "deleted_flag");
                notDeletedCondition.op("==");
                Integer notDeleted = 0;
                notDeletedCondition.sql.append(notDeleted.toString());
                SqlQuery.SelectBuilder where2 = join.builder;
                where2.whereExpr(notDeletedCondition, new Object[0]);
                // The smart filter, the bounds and the caller's selection all narrow the same
                // joined query, after deleted contacts are excluded.
                viewUpdater.applyFilter("contacts", uri, where2,
                        FilterableModel.CONTACT, databaseHelper.getReadableDatabase());
                BoundsFilter.applyBounds(where2, uri);
                where2.where(where, selectionArgs);
                return runQuery(where2.orderBy(orderBy));
            }
        };
        index = handlers.size();
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) builder.segments), index);
        handlers.put(index, new BaseContentProvider.Route(resolver, query, null, null, null, null, new Uri[0]));
    }

    /**
     * Returns the _id of each contacts row matching the selection, read as a list. The update and
     * delete handlers use it to find the rows to report or re-index.
     */
    public static com.google.common.collect.ImmutableList queryContactIds(ContactsProviderHandler contactsProviderHandler, String query, String[] bindings) {
        SqlQuery.SelectBuilder select = SqlQuery.select();
        select.column("_id");
        SqlQuery.SelectBuilder whereBuilder = ((SqlQuery.SelectQuery) select.from("contacts")).builder;
        whereBuilder.where(query, bindings);
        return whereBuilder.perform(contactsProviderHandler.databaseHelper.getReadableDatabase())
                .mapRows(new SortOrder("_id", 2))
                .toList();
    }

    // Soft-deleting an organisation moves its people's contact_id into contact_id_copy; restoring moves it back.
    public final void updateContactCopy(ContentValues values, Account2 contact) {
        // Cascading applies only when the stored contact is an organisation and values carries
        // deleted_flag. A value of 1 detaches its people; any other value, including null, takes
        // the restore branch. For example, if an organisation's getId() is 50, each row with
        // contact_id 50 becomes contact_id NULL with contact_id_copy 50; restoring reverses only
        // rows whose copy is 50.
        if (contact.isOrganisation && values.containsKey("deleted_flag")) {
            Integer deleted = values.getAsInteger("deleted_flag");
            if (Preconditions.equal(deleted, 1)) {
                ContentUpdate update = new ContentUpdate();
                update.table = "contacts";
                update.value(contact.getId(), "contact_id_copy");
                update.value(null, "contact_id");
                update.where("contact_id=?", new Long[] {contact.getId()});
                update.perform(databaseHelper.getWritableDatabase());
            } else {
                ContentUpdate update = new ContentUpdate();
                update.table = "contacts";
                update.value(null, "contact_id_copy");
                update.value(contact.getId(), "contact_id");
                update.where("contact_id_copy=?", new Long[] {contact.getId()});
                update.perform(databaseHelper.getWritableDatabase());
            }
        } else if (values.containsKey("contact_id")) {
            if (values.get("contact_id") != null) {
                values.putNull("contact_id_copy");
            }
        }
    }

    /**
     * Runs one rebuild per lookup source per id, so two ids cost four calls. An empty list
     * rebuilds nothing.
     */
    public final void updatePhoneLookups(List<Long> contactIds) {
        com.google.common.collect.UnmodifiableListIterator iterator = PHONE_LOOKUP_COLUMNS.listIterator(0);
        while (iterator.hasNext()) {
            LookupSource ls = (LookupSource) iterator.next();
            for (Long contactId : contactIds) {
                PhoneNumberNormalizerImpl pnn =
                        PhoneNumberNormalizerImpl.INSTANCE;
                phoneLookup.rebuildLookup(resolver,
                        pnn,
                        databaseHelper.getWritableDatabase(),
                        ls,
                        contactId);
            }
        }
    }

}
