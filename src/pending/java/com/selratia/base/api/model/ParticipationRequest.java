package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import mapping.ApiField;
import json.SerializedName;

/**
 * Request by a user to take part in a resource, with a status string kept as sent by the server.
 */
public class ParticipationRequest extends BaseModel {

    public static final class ParticipationRequestTable extends ContentDao<ParticipationRequest> {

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
            // Remote collection name, plural, used to look up this table's server ids.
            return "participation_requests";
        }
    }

    @SerializedName("requester_id")
    @ApiField("requester_id")
    public long requesterId;

    @SerializedName("resource_id")
    @ApiField("resource_id")
    public long resourceId;

    @SerializedName("resource_type")
    @ApiField("resource_type")
    public String resourceType;

    @SerializedName("status")
    @ApiField("status")
    public String status;
}
