/*
 * Links a conversation to an entity given by id and type, and supplies its sync table, which only
 * names the model class, the local table and the remote key for this resource.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

public class ConversationAssociation extends BaseModel {

    /**
     * Uses the one-argument base constructor and overrides nothing but the three naming methods,
     * so all query and sync behaviour comes from AbstractResourceSync.
     */
    public static final class ConversationAssociationTable extends AbstractResourceSync<ConversationAssociation> {
        public ConversationAssociationTable(final ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public Class<ConversationAssociation> getModelClass() {
            return ConversationAssociation.class;
        }

        @Override
        public String getRemoteIdColumn() {
            // The remote key is singular, conversation_association, while the local table below is
            // the plural conversations_associations; the two must not be swapped.
            return "conversation_association";
        }

        @Override
        public String getTableName() {
            return "conversations_associations";
        }
    }

    /**
     * Boxed Long, so a missing id stays null instead of becoming 0.
     */
    @Column("conversation_id")
    @SerializedName("conversation_id")
    public Long conversationId;

    @Column("entity_id")
    @SerializedName("entity_id")
    public Long entityId;

    @Column("entity_type")
    @SerializedName("entity_type")
    public String entityType;
}
