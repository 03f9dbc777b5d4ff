package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import dbmapping.DbColumn;
import jsonmapping.JsonName;

/**
 * Join row that links a tag to a tagged record. The record is identified by taggable_type together
 * with taggable_id.
 */
public class Tagging extends BaseModel {

    /**
     * Provider table "tagging"; remote data lives under "taggings".
     */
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

    @DbColumn("taggable_id")
    @JsonName("taggable_id")
    public long taggableId;
    @DbColumn("taggable_type")
    @JsonName("taggable_type")
    public String taggableType;
    @DbColumn("tag_id")
    @JsonName("tag_id")
    public long tagId;
    @DbColumn("user_id")
    @JsonName("user_id")
    public long userId;
}
