package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import jsonannotations.JsonName;
import ormannotations.DbColumn;

public class ConversationAssociation extends BaseModel {

    /**
     * Sync adapter for the "conversations_associations" table.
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
            return "conversation_association";
        }

        @Override
        public String getTableName() {
            return "conversations_associations";
        }
    }

    @DbColumn("conversation_id")
    @JsonName("conversation_id")
    public Long conversationId;

    @DbColumn("entity_id")
    @JsonName("entity_id")
    public Long entityId;

    /**
     * Names the kind of record entityId points to.
     */
    @DbColumn("entity_type")
    @JsonName("entity_type")
    public String entityType;
}
