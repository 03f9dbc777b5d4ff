/*
 * A sent text message with its send time and temporary and failed flags. OutgoingMessageQuery
 * syncs the outgoing_message table and keeps temporary rows out of both the full and the modified
 * queries; modified rows must also belong to a conversation.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import org.chalup.microorm.annotations.Column;
import query.QueryBuilder;
import com.google.gson.annotations.SerializedName;
import time.values.LocalDateValue;

public class OutgoingMessage extends TextMessage {

    @Column("sent_at")
    @SerializedName("sent_at")
    public LocalDateValue sentAt;

    @Column("temporary")
    public boolean temporary;

    @Column("failed")
    public boolean failed;

    public static final class OutgoingMessageQuery extends AbstractResourceSync<OutgoingMessage> {

        public OutgoingMessageQuery(ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public final Class<OutgoingMessage> getModelClass() {
            return OutgoingMessage.class;
        }

        @Override
        public final String getTableName() {
            return "outgoing_message";
        }

        @Override
        public final String getRemoteIdColumn() {
            return "outgoing_messages";
        }

        /**
         * The full query and the modified query both exclude temporary rows, so a message with
         * temporary = 1 is synced by neither.
         */
        @Override
        public final QueryBuilder createQuery(int chunkSize) {
            final QueryBuilder queryBuilder = super.createQuery(chunkSize);
            queryBuilder.selection.where("temporary = 0", new Object[0]);
            return queryBuilder;
        }

        @Override
        public final QueryBuilder createModifiedQuery(int chunkSize) {
            final QueryBuilder queryBuilder = super.createModifiedQuery(chunkSize);
            queryBuilder.selection.where("temporary = 0", new Object[0]);
            // The conversation_id > 0 limit applies to modified rows only; the full query has no
            // such limit.
            queryBuilder.selection.where("conversation_id > 0");
            return queryBuilder;
        }
    }
}
