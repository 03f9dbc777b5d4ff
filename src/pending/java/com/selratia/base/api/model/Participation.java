package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import mapping.ApiField;
import json.SerializedName;

/**
 * Local row for one participation; the nested table maps it to the "participation" table and the
 * "participations" remote collection.
 */
public class Participation extends BaseModel {

    public static final class ParticipationTable extends ContentDao<Participation> {

        public ParticipationTable(ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public final String getTableName() {
            return "participation";
        }

        @Override
        public final Class<Participation> getModelClass() {
            return Participation.class;
        }

        @Override
        public final String getRemoteIdColumn() {
            // Remote collection name used to look up this table's server ids in sync changes; it
            // differs from the singular table name.
            return "participations";
        }
    }

    @SerializedName("resource_id")
    @ApiField("resource_id")
    public long resourceId;

    /**
     * Boxed, so a missing source id stays null rather than zero.
     */
    @SerializedName("source_id")
    @ApiField("source_id")
    public Long sourceId;

    @SerializedName("resource_type")
    @ApiField("resource_type")
    public String resourceType;

    @SerializedName("source_type")
    @ApiField("source_type")
    public String sourceType;

    @SerializedName("user_id")
    @ApiField("user_id")
    public long userId;

    @SerializedName("participant_id")
    @ApiField("participant_id")
    public long participantId;
}
