/*
 * Links a call to another entity, given as an id plus a type string, together with a user, and
 * maps that link between its table and JSON. The nested CallAssociationProvider gives
 * AbstractResourceSync the model class, the change key "call_associations" and the table
 * "call_association".
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

public class CallAssociation extends BaseModel {

    @Column("call_id")
    @SerializedName("call_id")
    public long callId;

    @Column("entity_id")
    @SerializedName("entity_id")
    public long entityId;

    /**
     * Pairs with entityId, because the id alone does not say which kind of entity it points to.
     */
    @Column("entity_type")
    @SerializedName("entity_type")
    public String entityType;

    @Column("user_id")
    @SerializedName("user_id")
    public long userId;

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
