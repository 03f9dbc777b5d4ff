package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import json.JsonName;
import orm.DbColumn;

/**
 * Links a call to an entity of a given type and to a user.
 */
public class CallAssociation extends BaseModel {

    @DbColumn("call_id")
    @JsonName("call_id")
    public long callId;

    @DbColumn("entity_id")
    @JsonName("entity_id")
    public long entityId;

    @DbColumn("entity_type")
    @JsonName("entity_type")
    public String entityType;

    @DbColumn("user_id")
    @JsonName("user_id")
    public long userId;

    /**
     * Sync handler whose remote id key is "call_associations" and whose table is
     * "call_association".
     */
    public static final class CallAssociationProvider extends AbstractResourceSync<CallAssociation> {

        public CallAssociationProvider(final ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public final Class<CallAssociation> getModelClass() {
            return CallAssociation.class;
        }

        @Override
        public final String getRemoteIdColumn() {
            return "call_associations";
        }

        @Override
        public final String getTableName() {
            return "call_association";
        }
    }
}
