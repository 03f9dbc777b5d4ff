/*
 * Links a participant to a resource, naming both the resource and a source by type and id, and
 * syncs through the nested table under participations, with base behaviour otherwise.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class Participation extends BaseModel {

    public static final class ParticipationTable extends AbstractResourceSync<Participation> {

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
            return "participations";
        }
    }

    @SerializedName("resource_id")
    @Column("resource_id")
    public long resourceId;

    /**
     * sourceId is a boxed Long and may be null, whereas resourceId, userId and participantId are
     * primitives that stay 0 when missing from the JSON.
     */
    @SerializedName("source_id")
    @Column("source_id")
    public Long sourceId;

    @SerializedName("resource_type")
    @Column("resource_type")
    public String resourceType;

    @SerializedName("source_type")
    @Column("source_type")
    public String sourceType;

    @SerializedName("user_id")
    @Column("user_id")
    public long userId;

    @SerializedName("participant_id")
    @Column("participant_id")
    public long participantId;
}
