/*
 * Wraps the conversation update so that a synced soft delete also clears the smart-attribute
 * recalculation rows of the conversation's entity. When the URI asks for sync and deleted_flag is
 * set to true, the conversation is loaded by the URI's id. If it has both an entity type and an
 * entity id, rows with that resource_id are deleted from the type's recalculating-states table and
 * the smart attributes URI is notified. In every case the update itself is then passed to the
 * handler that uriWriter picks for the URI.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.api.model.Conversation;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.UriQueryUtils;
import optional.Optional;
import com.google.common.base.Objects;
import provider.ContentUriHandler;
import provider.DelegatingContentUriHandler;
import sql.ContentDelete;
import sql.WhereClauses;

public final class DeletedFlagUpdateHandler extends BaseContentProvider.UpdateHandler {

    public final ConversationsHandler provider;
    public final DelegatingContentUriHandler uriWriter;

    public DeletedFlagUpdateHandler(ConversationsHandler cp, DelegatingContentUriHandler uriWriter) {
        provider = cp;
        this.uriWriter = uriWriter;
    }

    @Override
    public final int update(final Uri uri, final ContentValues contentValues, final String s, final String[] selectionArgs) {
        final boolean parameterSync = UriQueryUtils.shouldSync(uri);

        // Objects.equal treats an absent or null deleted_flag as unequal to TRUE, so only an
        // explicit true triggers the cleanup.
        if (parameterSync && Objects.equal(contentValues.getAsBoolean("deleted_flag"), Boolean.TRUE)) {
            final long conversationLocalId = ProviderTables.modelRegistry.getId(uri, Conversation.class);
            final SQLiteOpenHelper helper = provider.helper;
            final Optional<Conversation> companyOptional = ConversationsHandler.loadConversations(conversationLocalId, helper.getReadableDatabase());
            if (companyOptional.isPresent() && companyOptional.get().entityType != null && companyOptional.get().entityId != null) {
                final Long entityId = companyOptional.get().entityId;
                final String entityType = companyOptional.get().entityType;
                final SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                final ContentDelete delete = new ContentDelete();
                delete.table = SmartAttributesTables.recalculatingStatesTable(entityType);
                final WhereClauses.Clause resourceMatch = WhereClauses.column("resource_id");
                resourceMatch.equalTo(WhereClauses.value(entityId));
                delete.where(resourceMatch.toSql(), resourceMatch.toArgs(new Object[0]));
                delete.execute(writableDatabase);
                Uri smartAttributesUri = SmartAttributesTables.smartAttributesUri(entityType);
                // Observers of the entity type's smart attributes URI are notified. false asks for
                // no network sync.
                provider.resolver.notifyChange(smartAttributesUri, null, false);
            }
        }

        // The delegated update runs after the cleanup, so the recalculation rows are already
        // deleted when the row itself is updated.
        return uriWriter.handlerFor(uri, ContentUriHandler.Action.UPDATE, provider).update(uri, contentValues, s, selectionArgs);
    }
}
