/*
 * Maps a conversation record between JSON and stored columns. The nested table class gives sync
 * its table name, model class and remote change key. Its one change to base sync behaviour is in
 * the modified query.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import query.QueryBuilder;
import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class Conversation extends BaseModel {

    public static final class ConversationTable extends AbstractResourceSync<Conversation> {

        public ConversationTable(ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public final String getTableName() {
            return "conversation";
        }

        @Override
        public final Class<Conversation> getModelClass() {
            return Conversation.class;
        }

        @Override
        public final String getRemoteIdColumn() {
            return "conversations";
        }

        /**
         * Adds this condition to the base selection. A row with entity_id 5 or null is included,
         * while one with 0 or -1 is skipped. The condition binds no arguments, hence the empty
         * array.
         */
        @Override
        public final QueryBuilder createModifiedQuery(int accountId) {
            QueryBuilder query = super.createModifiedQuery(accountId);
            query.selection.where("entity_id IS NULL OR entity_id>0", new Object[0]);
            return query;
        }

    }

    @SerializedName("user_number")
    @Column(value = "user_number")
    public String userNumber;

    @SerializedName("user_id")
    @Column(value = "user_id")
    public Long userId;

    @SerializedName("entity_number")
    @Column(value = "entity_number")
    public String entityNumber;

    @SerializedName("device_id")
    @Column(value = "device_id")
    public String deviceId;

    @SerializedName("entity_type")
    @Column(value = "entity_type")
    public String entityType;

    /**
     * A boxed Long, so it can be null, which the modified query treats as eligible.
     */
    @SerializedName("entity_id")
    @Column(value = "entity_id")
    public Long entityId;
}
