/*
 * Inserts or updates a conversation row and, when a new row is tied to a contact, links it to
 * related resources. The local id comes from a server id in "id" when one is given. Otherwise it
 * is looked up from a live row that matches the device and entity fields.
 * BaseContentProvider.upsert then writes with that id or with null, and the returned row id builds
 * the result URI. Note relations declared on the request URI are linked through
 * ConversationsHandler.linkResources only when no local id was resolved.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.List;

import com.selratia.base.api.model.Account;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import app.telderen.fetchers.ValueMapper;
import provider.ModelRegistry;
import provider.UriRequest;
import app.relations.NoteEntityField;
import sql.SqlQuery;

public final class ConversationUpsertHandler extends BaseContentProvider.InsertHandler {

    public final ConversationsHandler provider;

    public ConversationUpsertHandler(ConversationsHandler conversationsHandler) {
        provider = conversationsHandler;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        // A server id takes precedence over the device lookup. If idMapper has no local row for
        // it, id stays null and upsert gets null.
        final boolean hasIdPresent = contentValues.containsKey("id");
        final SQLiteOpenHelper helper = provider.helper;
        Long id;
        if (hasIdPresent) {
            final Long sourceId = contentValues.getAsLong("id");
            id = provider.idMapper.toLocalId(sourceId, "conversations");
        } else {
            final String deviceId = contentValues.getAsString("device_id");
            final boolean hasDeviceIdKey = contentValues.containsKey("device_id");
            // The device lookup needs a non-null device_id. Without one, id is null and no
            // existing row is reused.
            if (hasDeviceIdKey && deviceId != null) {
                final Long entityId = contentValues.getAsLong("entity_id");
                final String entityType = contentValues.getAsString("entity_type");
                final SqlQuery.SelectBuilder selectConversation =
                        ((SqlQuery.FromStep) SqlQuery.select().from("conversations")).builder;
                selectConversation.column("_id");
                // A null entity_type or entity_id is matched with IS NULL, because in SQL a
                // comparison with NULL is never true and "= ?" would miss those rows.
                if (entityType != null) {
                    selectConversation.where("entity_type= ?", new String[]{entityType});
                } else {
                    selectConversation.where("entity_type IS NULL");
                }
                if (entityId != null) {
                    selectConversation.where("entity_id= ?", new Long[]{entityId});
                } else {
                    selectConversation.where("entity_id IS NULL");
                }
                selectConversation.where("device_id= ?", new String[]{deviceId});
                // Takes the _id of the first live row (deleted_flag 0) with the same entity,
                // device and entity_number, or null when the cursor has no row.
                id = (Long) ValueMapper.lookupValue("_id",
                        selectConversation
                                .where("entity_number= ?", new String[]{contentValues.getAsString("entity_number")})
                                .where("deleted_flag == 0")
                                .limit(1)
                                .execute(helper.getReadableDatabase()),
                        null);
            } else {
                id = null;
            }
        }

        final long createdOrUpdatedId = BaseContentProvider.upsert(contentValues, helper.getWritableDatabase(), id, "conversations");
        final Uri insertedUri = ContentUris.withAppendedId(ProviderContract.EntityTypes.CONTENT_URI, createdOrUpdatedId);
        // A null id means upsert was given no existing local row, so note links are made only for
        // the conversation just written.
        if (id == null) {
            final List noteEntityFields = NoteEntityField.fromUri(uri);
            final boolean noteRelationsDeclared = !noteEntityFields.isEmpty();
            final String entityType = contentValues.getAsString("entity_type");
            final boolean isContactEntity = "Contact".equals(entityType);
            if (noteRelationsDeclared && isContactEntity) {
                final Long parentContactId = contentValues.getAsLong("entity_id");
                // entity_id is mapped through the contacts table, and the local id found goes into
                // a URI built for Account, together with the declared note fields. If the contact
                // has no local row, no link is made.
                final Long accountLocalId = provider.idMapper.toLocalId(parentContactId, "contacts");
                if (accountLocalId != null) {
                    final ModelRegistry<ProviderTables.ProviderTable> lookup = ProviderTables.indexLookup;
                    final UriRequest insertedRef = lookup.parse(insertedUri);
                    final ModelRegistry.EntityUriBuilder accountRef = lookup.builderFor(Account.class);
                    final long accountId = accountLocalId;
                    provider.linkResources(insertedRef, lookup.parse(accountRef.withId(accountId).build()), (java.util.AbstractList) noteEntityFields);
                }
            }
        }
        return insertedUri;
    }
}
