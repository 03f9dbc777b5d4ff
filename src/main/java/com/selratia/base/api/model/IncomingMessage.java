/*
 * A received text message with its receive and view times and an optional user id.
 * IncomingMessageQuery syncs the incoming_message table and narrows modified rows to those linked
 * to a conversation.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import org.chalup.microorm.annotations.Column;
import query.QueryBuilder;
import com.google.gson.annotations.SerializedName;
import time.values.LocalDateValue;

public class IncomingMessage extends TextMessage {

    @Column("received_at")
    @SerializedName("received_at")
    public LocalDateValue receivedAt;

    @Column("viewed_at")
    @SerializedName("viewed_at")
    public LocalDateValue viewedAt;

    /**
     * Boxed so it can be null when no user is set.
     */
    @Column("user_id")
    @SerializedName("user_id")
    public Long userId;

    public static final class IncomingMessageQuery extends AbstractResourceSync<IncomingMessage> {

        public IncomingMessageQuery(ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public final Class<IncomingMessage> getModelClass() {
            return IncomingMessage.class;
        }

        @Override
        public final String getTableName() {
            return "incoming_message";
        }

        @Override
        public final String getRemoteIdColumn() {
            return "incoming_messages";
        }

        @Override
        public final QueryBuilder createModifiedQuery(int chunkSize) {
            final QueryBuilder queryBuilder = super.createModifiedQuery(chunkSize);
            // Only rows with a positive conversation_id count as modified, so a message with
            // conversation_id 0 or below is not returned.
            queryBuilder.selection.where("conversation_id>0", new Object[0]);
            return queryBuilder;
        }
    }
}
