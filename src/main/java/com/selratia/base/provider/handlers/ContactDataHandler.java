/*
 * Registers three URI routes for contact data in the constructor: the contact data collection, a
 * single contact data item by id, and the contact data under a lead id. Each route gets a matcher
 * pattern in uriMatcher and a Route in the shared handlers map under the same index. Inserts set
 * lead_id, write the row to contact_data, and then rebuild phone lookup entries for the lead
 * mobile and phone sources. Updates go through ContactDataDeleteHandler, which runs the table
 * update first and, when rows changed, re-queries the matching ids and rebuilds their lookup
 * entries.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.handlers.UriPath;

import com.selratia.base.api.model.ContactData;
import com.selratia.base.api.model.Lead;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.provider.phonelookup.LookupEntryWriter;
import com.selratia.base.provider.phonelookup.LookupSource;
import com.selratia.base.provider.phonelookup.PhoneLookupSource;
import com.selratia.base.provider.phonelookup.PhoneNumberNormalizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;

import cursors.ColumnReader;
import cursors.SafeCursor;
import com.google.common.base.Joiner;
import provider.ChangeUriResolver;
import query.ProjectionBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;
import sql.ContentUpdate;

public final class ContactDataHandler extends BaseTableHandler {

    /**
     * Rebuilds lookup entries for a given source and contact data id; it is used after both
     * inserts and updates.
     */
    public final LookupEntryWriter lookupUpdater;
    public final PhoneNumberNormalizer lookupResolver;

    public ContactDataHandler(final SQLiteOpenHelper helper,
                              final ContentResolver resolver,
                              final LookupEntryWriter lookupUpdater,
                              final PhoneNumberNormalizer lookupResolver,
                              ChangeUriResolver<ProviderTables.ProviderTable> uriResolver) {

        super(helper, resolver, uriResolver);
        this.lookupUpdater = lookupUpdater;
        this.lookupResolver = lookupResolver;

        // Both insert and update rebuild lookups once per source in this set, so each changed row
        // gets two rebuilds.
        final EnumSet<PhoneLookupSource> leadPhoneTypes = EnumSet.of(PhoneLookupSource.LEAD_CONTACT_DATA_MOBILE, PhoneLookupSource.LEAD_CONTACT_DATA_PHONE);

        UriPath contactDataPath = pathFor(ContactData.class);
        Uri[] contactDataUris = new Uri[0];
        // The collection route's update runs on the whole contact_data table, limited only by the
        // caller's selection.
        ContactDataDeleteHandler contactDataDeleteHandler = new ContactDataDeleteHandler(new TableQueryHandler(this, "contact_data"), leadPhoneTypes);
        InsertHandler contactDataInsertHandler = new InsertHandler() {

            @Override
            public final Uri insert(Uri uri, ContentValues values) {
                // A supplied local_lead_id is mapped through idMapper for leads into lead_id and
                // then removed, so the key itself is not written with the row.
                if (values.containsKey("local_lead_id")) {
                    values.put("lead_id", Long.valueOf(ContactDataHandler.this.idMapper.toLocalId(
                            values.getAsLong("local_lead_id").longValue(), "leads")));
                    values.remove("local_lead_id");
                }

                // The new row id is used both for the lookup rebuilds and for the returned URI.
                final long insertedId = ContactDataHandler.this.insertRow(
                        ContactDataHandler.this.helper.getWritableDatabase(),
                        values,
                        "contact_data");

                for (LookupSource type : leadPhoneTypes) {
                    // The writable database is fetched on each pass and handed to the rebuild
                    // along with the resolver and normalizer.
                    SQLiteDatabase database = ContactDataHandler.this.helper.getWritableDatabase();
                    ContactDataHandler.this.lookupUpdater.rebuildLookup(
                            ContactDataHandler.this.resolver, ContactDataHandler.this.lookupResolver, database, type, insertedId);
                }

                Uri contactDataUri = ProviderContract.ContactDataUris.CONTACT_DATA;
                // The returned URI comes from the model registry's ContactData builder with the
                // inserted id.
                return ProviderTables.modelRegistry.builderFor(ContactData.class)
                        .withId(insertedId).build();
            }
        };
        // The next index is the current number of handlers, so the matcher code and the map key
        // stay equal; with n routes already present, the three here get n, n+1 and n+2, in
        // registration order.
        int contactDataIndex = handlers.size();
        // The path segments joined with "/" form the matcher pattern under this provider's
        // authority.
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) contactDataPath.segments), contactDataIndex);
        // The collection route carries an insert handler and an update handler; the other handler
        // slots are null.
        handlers.put(contactDataIndex, new Route(this.resolver, null, contactDataInsertHandler, contactDataDeleteHandler, null, null, contactDataUris));

        UriPath contactDataItemPath = pathFor(ContactData.class);
        // The extra id segment makes this pattern match a single item under the same entity path.
        contactDataItemPath.appendIdSegment();
        Uri[] contactDataItemUris = new Uri[0];
        // The item route filters by the id in the URI through ContactDataIdQuery and has no insert
        // handler.
        ContactDataDeleteHandler contactDataItemDeleteHandler = new ContactDataDeleteHandler(
                new ContactDataIdQuery(this, "contact_data", new Uri[0]), leadPhoneTypes);
        int contactDataItemIndex = handlers.size();
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) contactDataItemPath.segments), contactDataItemIndex);
        handlers.put(contactDataItemIndex, new Route(this.resolver, null, null, contactDataItemDeleteHandler, null, null, contactDataItemUris));

        // The nested path is lead, then lead id, then contact data.
        UriPath leadContactDataPath = pathFor(Lead.class);
        leadContactDataPath.appendIdSegment();
        leadContactDataPath.appendEntity(ContactData.class);
        Uri[] leadContactDataUris = new Uri[0];
        ContactDataDeleteHandler leadContactDataDeleteHandler = new ContactDataDeleteHandler(new TableQueryHandler(this, "contact_data") {
            @Override
            public final ContentUpdate buildQuery(Uri uri) {
                ContentUpdate update = super.buildQuery(uri);
                // The lead id from the URI is mapped to its local id in leads and bound as
                // lead_id, so updates reach only that lead's rows.
                update.where("lead_id=?", new Long[]{ContactDataHandler.this.idMapper.toLocalId(ProviderContract.LeadUris2.idFromUri(uri), "leads")});
                return update;
            }
        }, leadPhoneTypes);
        InsertHandler leadContactDataInsertHandler = new InsertHandler() {

            @Override
            public final Uri insert(Uri uri, ContentValues values) {
                // lead_id always comes from the URI, replacing any lead_id already in values.
                values.put("lead_id", Long.valueOf(ContactDataHandler.this.idMapper.toLocalId(
                        ProviderContract.LeadUris2.idFromUri(uri),
                        "leads")));
                // Re-enters this provider's insert with the collection URI, so the row goes
                // through the same insert path as a direct collection insert.
                return ContactDataHandler.this.insert(ProviderContract.ContactDataUris.CONTACT_DATA, values);
            }
        };
        int leadContactDataIndex = handlers.size();
        uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) leadContactDataPath.segments), leadContactDataIndex);
        handlers.put(leadContactDataIndex, new Route(this.resolver, null, leadContactDataInsertHandler, leadContactDataDeleteHandler, null, null, leadContactDataUris));
    }

    public final class ContactDataDeleteHandler extends UpdateHandler {
        public final TableQueryHandler baseQuery;
        public final EnumSet<PhoneLookupSource> leadPhoneTypes;

        public ContactDataDeleteHandler(TableQueryHandler baseQuery, EnumSet leadPhoneTypes) {
            this.baseQuery = baseQuery;
            this.leadPhoneTypes = leadPhoneTypes;
        }

        @Override
        public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // A count of zero skips all lookup work and is returned as is.
            int count = baseQuery.update(uri, values, selection, selectionArgs);
            if (count != 0) {
                for (LookupSource type : leadPhoneTypes) {
                    final SelectionBuilder selectionBuild = new SelectionBuilder();
                    final ProjectionBuilder projectionBuild = new ProjectionBuilder();
                    // Only _id is projected, since the rebuild needs nothing else.
                    Collections.addAll(projectionBuild.columns, "_id");
                    // The re-query reuses the caller's selection and args on the same URI.
                    selectionBuild.where(selection, selectionArgs);
                    final ContentResolver contentResolver = ContactDataHandler.this.resolver;
                    final SafeCursor cursor;
                    try {
                        Cursor result = new ResolverQuery(1, contentResolver).query(uri, projectionBuild.build(),
                                selectionBuild.selection(), selectionBuild.selectionArgs(), null);
                        cursor = new SafeCursor(result);
                    } catch (RemoteException e) {
                        // A RemoteException from the resolver query is rethrown unchecked, so
                        // update never returns normally in that case.
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    final Iterable toUpdate = cursor.map(new ColumnReader("_id", 2));
                    final SQLiteDatabase database = ContactDataHandler.this.helper.getWritableDatabase();
                    // Every id the re-query returns gets a rebuild for the current source.
                    for (Long id : (Iterable<Long>) toUpdate) {
                        lookupUpdater.rebuildLookup(ContactDataHandler.this.resolver, lookupResolver, database, type, id);
                    }
                }
            }
            // The returned count is the base update's, whatever the lookup rebuilds did.
            return count;
        }
    }
}
