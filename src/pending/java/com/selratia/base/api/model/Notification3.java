package com.selratia.base.api.model;

import android.content.ContentValues;

import java.util.List;

import com.selratia.base.util.DatabaseTypeAdapters;
import persistence.DbColumn;
import serialization.JsonName;

/**
 * notificationEvent and parentObjectIds have no column, so they come from JSON only and are not
 * stored by toContentValues2.
 */
public class Notification3 extends BaseModel {

    @JsonName("notification_event")
    public String notificationEvent;

    /**
     * Stored under a different name than the JSON key it is read from.
     */
    @DbColumn("representative_object_id")
    @JsonName("v2_representative_object_id")
    public Long representativeObjectId;

    @JsonName("parent_object_ids")
    public List<Long> parentObjectIds;

    @DbColumn("actor_id")
    @JsonName("actor_id")
    private long actorId;

    @DbColumn("parent_object_count")
    @JsonName("parent_object_count")
    private int parentObjectCount;

    /**
     * Column only; never read from JSON.
     */
    @DbColumn("pipeline_stage_id")
    public Long pipelineStageId;

    @Override
    public final ContentValues toContentValues2() {
        return DatabaseTypeAdapters.adapters.toContentValues(this);
    }

    /**
     * One row linking a batch notification to one of its parent objects; the no-argument
     * constructor is for reflective reads.
     */
    public static class BatchParentRef {

        @DbColumn("batch_notification_id")
        public long batchNotificationId;

        @DbColumn("parent_object_id")
        public long parentObjectId;

        public BatchParentRef() { }

        public BatchParentRef(long batchNotificationId, long parentObjectId) {
            this.batchNotificationId = batchNotificationId;
            this.parentObjectId = parentObjectId;
        }

    }

}
