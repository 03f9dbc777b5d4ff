/*
 * Holds an immutable key and value attached to a stored item by type and id, along with an account
 * id and a user id, synced through the nested table under key_value_boxes. Unlike most tables
 * here, its sync class takes a type from the caller.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public final class KeyValueBox extends BaseModel {

    public static final class KeyValueBoxTable extends AbstractResourceSync<KeyValueBox> {

        /**
         * The type goes straight to the base class, whereas ContactsTable fixes it at 0.
         */
        public KeyValueBoxTable(ContentProviderClient resolver, int type) {
            super(resolver, type);
        }

        @Override
        public final String getTableName() {
            return "key_value_box";
        }

        @Override
        public final Class<KeyValueBox> getModelClass() {
            return KeyValueBox.class;
        }

        @Override
        public final String getRemoteIdColumn() {
            return "key_value_boxes";
        }
    }

    /**
     * Every field is final and set only by the constructor, so an instance cannot change after it
     * is built.
     */
    @Column("storeable_type")
    @SerializedName("storeable_type")
    private final String storeableType;

    @Column("storeable_id")
    @SerializedName("storeable_id")
    private final Long storeableId;

    @Column("key")
    @SerializedName("key")
    private final String key;

    @Column("value")
    @SerializedName("value")
    private final String value;

    @Column("account_id")
    @SerializedName("account_id")
    private final Long accountId;

    @Column("user_id")
    @SerializedName("user_id")
    private final Long userId;

    /**
     * The three Long arguments may be null, unlike primitive longs, and are stored as given.
     */
    public KeyValueBox(String storeableType, Long storeableId, String key, String value, Long accountId, Long userId) {
        this.storeableType = storeableType;
        this.storeableId = storeableId;
        this.key = key;
        this.value = value;
        this.accountId = accountId;
        this.userId = userId;
    }
}
