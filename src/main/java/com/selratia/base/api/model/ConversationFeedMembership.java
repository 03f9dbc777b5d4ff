/*
 * Model linking a feedable resource, given by id and type, to a conversation, with its sync table
 * descriptor nested inside. The JSON names feedable_id and feedable_type map to the resource_id
 * and resource_type columns, while conversation_id keeps one name in both.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

public class ConversationFeedMembership extends BaseModel {

    @com.google.gson.annotations.SerializedName("feedable_id")
    @org.chalup.microorm.annotations.Column("resource_id")
    public long resourceId;
    @com.google.gson.annotations.SerializedName("feedable_type")
    @org.chalup.microorm.annotations.Column("resource_type")
    public String resourceType;
    @com.google.gson.annotations.SerializedName("conversation_id")
    @org.chalup.microorm.annotations.Column("conversation_id")
    public long conversationId;

    /**
     * Gives AbstractResourceSync the model class, the conversation_feed_membership table name and
     * the plural conversation_feed_memberships name returned as the remote id column.
     */
    public static final class ConversationFeedMembershipTable extends AbstractResourceSync<ConversationFeedMembership> {

        public ConversationFeedMembershipTable(ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public final Class<ConversationFeedMembership> getModelClass() {
            return ConversationFeedMembership.class;
        }

        @Override
        public final String getTableName() {
            return "conversation_feed_membership";
        }

        @Override
        public final String getRemoteIdColumn() {
            return "conversation_feed_memberships";
        }
    }
}
