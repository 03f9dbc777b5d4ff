package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import com.selratia.base.provider.ProviderContract;
import jsonannotations.JsonName;
import ormannotations.DbColumn;

public class ParticipationStatusChange extends BaseModel {

    /**
     * Sync adapter for participation status changes, mapped to the "participation_status_changes"
     * table.
     */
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

    @DbColumn("participation_id")
    @JsonName("participation_id")
    public Long participationId;

    @DbColumn("participant_id")
    @JsonName("participant_id")
    public long participantId;

    @DbColumn("resource_type")
    @JsonName("resource_type")
    public String resourceType;

    @DbColumn("resource_id")
    @JsonName("resource_id")
    public long resourceId;

    /**
     * Stored in the "action" column but read from and written to JSON as "status".
     */
    @DbColumn("action")
    @JsonName("status")
    public ProviderContract.ParticipantAction status;

}
