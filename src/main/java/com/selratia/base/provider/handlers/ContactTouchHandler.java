/*
 * Refreshes the touch statistics of the entity a conversation belongs to. The conversation is
 * loaded by id; if it has both an entity id and an entity type, the entity's smart attributes are
 * loaded from the writable database. A ResourceTouchUpdater built from those attributes, or a
 * NoTouchUpdate when none exist, then receives a fixed sequence of field touches and clears and
 * applies them through the handler's resolver. Nothing is written when the conversation or its
 * entity reference is missing.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selratia.base.api.model.Conversation;
import com.selratia.base.util.ModelRegistry;

import app.relations.EntityKey;
import optional.Optional;
import app.touch.TouchSummary;
import touchupdates.NoTouchUpdate;
import provider.ChangeUriResolver;

public final class ContactTouchHandler extends BaseTableHandler {

    public static void refreshTouchStats(ContactTouchHandler contactTouchHandler, long modelLocalId) {
        final SQLiteOpenHelper helper = contactTouchHandler.helper;
        final Optional<Conversation> conversation = ConversationsHandler.loadConversations(modelLocalId, helper.getReadableDatabase());

        // Both entityId and entityType are needed to form the EntityKey. If either is null, or no
        // conversation is found, the method returns without any update.
        if (conversation.isPresent() && conversation.get().entityId != null && conversation.get().entityType != null) {
            final EntityKey conversationEntityKey = new EntityKey(conversation.get().entityId, conversation.get().entityType);
            final SQLiteDatabase db = helper.getWritableDatabase();
            // Whether smart attributes exist for the entity decides which updater gets the chain.
            // When there are none, the same calls go to a NoTouchUpdate.
            final Optional est = SmartAttributesTables.loadSmartAttributes(db, conversationEntityKey);

            (est.isPresent()
                    ? new ResourceTouchUpdater(db, conversationEntityKey, ModelRegistry.adapters.toContentValues((TouchSummary) est.get()))
                    : new NoTouchUpdate())
                    .touch("last_touch_at").next()
                    .clear("first_incoming_touch_after_last_outgoing_touch_at")
                    .touch("last_outgoing_text_at")
                    .touch("number_of_outgoing_texts_after_last_incoming_touch")
                    .applyTo(contactTouchHandler.resolver);
        }
    }

    public ContactTouchHandler(final SQLiteOpenHelper sqh, final ContentResolver resolver, final ChangeUriResolver cur) {
        super(sqh, resolver, cur);
    }

}
