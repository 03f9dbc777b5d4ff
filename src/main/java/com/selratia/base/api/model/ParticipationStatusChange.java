/*
 * Records a change of a participant's status for a resource, mapped to a row and to JSON, and
 * supplies its sync table. The table overrides only its model class, local table name and singular
 * remote key, so syncing follows AbstractResourceSync.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import com.selratia.base.provider.ProviderContract;
import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

public class ParticipationStatusChange extends BaseModel {

    public static final class ParticipationStatusChangeTable extends AbstractResourceSync<ParticipationStatusChange> {
        public ParticipationStatusChangeTable(final ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public Class<ParticipationStatusChange> getModelClass() {
            return ParticipationStatusChange.class;
        }

        @Override
        public String getRemoteIdColumn() {
            return "participation_status_change";
        }

        @Override
        public String getTableName() {
            return "participation_status_changes";
        }
    }

    @Column("participation_id")
    @SerializedName("participation_id")
    public Long participationId;

    /**
     * Primitive long, unlike the boxed participationId, so a missing value becomes 0 rather than
     * null.
     */
    @Column("participant_id")
    @SerializedName("participant_id")
    public long participantId;

    @Column("resource_type")
    @SerializedName("resource_type")
    public String resourceType;

    @Column("resource_id")
    @SerializedName("resource_id")
    public long resourceId;

    /**
     * The JSON key status feeds the action column, converted to ParticipantAction; renaming either
     * side breaks the mapping.
     */
    @Column("action")
    @SerializedName("status")
    public ProviderContract.ParticipantAction status;

}
