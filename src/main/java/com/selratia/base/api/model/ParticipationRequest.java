/*
 * Records a participation request: its requester, the resource by type and id, and a status
 * string. It syncs through the nested table under participation_requests, with base behaviour
 * otherwise.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class ParticipationRequest extends BaseModel {

    public static final class ParticipationRequestTable extends AbstractResourceSync<ParticipationRequest> {

        public ParticipationRequestTable(ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public final String getTableName() {
            return "participation_request";
        }

        @Override
        public final Class<ParticipationRequest> getModelClass() {
            return ParticipationRequest.class;
        }

        @Override
        public final String getRemoteIdColumn() {
            return "participation_requests";
        }
    }

    @SerializedName("requester_id")
    @Column("requester_id")
    public long requesterId;

    @SerializedName("resource_id")
    @Column("resource_id")
    public long resourceId;

    @SerializedName("resource_type")
    @Column("resource_type")
    public String resourceType;

    /**
     * Kept as a free string, and no values are checked here.
     */
    @SerializedName("status")
    @Column("status")
    public String status;
}
