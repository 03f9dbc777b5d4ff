/*
 * Immutable model of a push client identified by a client identifier string, with its sync table
 * nested inside. The table sets the item name, model class and collection name once in its
 * constructor. It uses the item name as the table name and the collection name as the remote id
 * column.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

public final class PushClient extends BaseModel {

    public static final class PushClientTable extends AbstractResourceSync<PushClient> {

        public final String itemName;

        public final Class<PushClient> modelClass;

        public final String collectionName;

        public PushClientTable(ContentProviderClient resolver) {
            // Passes 0 as the second base constructor argument.
            super(resolver, 0);
            collectionName = "push_clients";
            modelClass = PushClient.class;
            itemName = "push_client";
        }

        @Override
        public final String getTableName() {
            return itemName;
        }

        @Override
        public final Class<PushClient> getModelClass() {
            return modelClass;
        }

        @Override
        public final String getRemoteIdColumn() {
            return collectionName;
        }
    }

    @Column("client_identifier")
    @SerializedName("client_identifier")
    private final String clientIdentifier;

    public PushClient(String clientIdentifier) {
        this.clientIdentifier = clientIdentifier;
    }
}
