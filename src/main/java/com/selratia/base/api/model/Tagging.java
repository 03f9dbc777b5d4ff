/*
 * Tagging is a link record that ties a tag id to a taggable object, given by an id and a type
 * string, along with a user id. TaggingTable connects it to AbstractResourceSync under the
 * "tagging" table with "taggings" as the remote id column.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class Tagging extends BaseModel {

    public static final class TaggingTable extends AbstractResourceSync<Tagging> {

        public TaggingTable(ContentProviderClient client) {
            super(client);
        }

        @Override
        public final String getTableName() {
            return "tagging";
        }

        @Override
        public final Class<Tagging> getModelClass() {
            return Tagging.class;
        }

        @Override
        public final String getRemoteIdColumn() {
            return "taggings";
        }
    }

    /**
     * Every field uses the same name for its JSON key and its column.
     */
    @Column("taggable_id")
    @SerializedName("taggable_id")
    public long taggableId;
    @Column("taggable_type")
    @SerializedName("taggable_type")
    public String taggableType;
    @Column("tag_id")
    @SerializedName("tag_id")
    public long tagId;
    @Column("user_id")
    @SerializedName("user_id")
    public long userId;
}
