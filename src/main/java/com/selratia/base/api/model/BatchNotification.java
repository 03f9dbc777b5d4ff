/*
 * Models a batched notification that is read from JSON and stored in its own row. BatchParentRef
 * rows link one batch to each of its parent objects by id.
 */
package com.selratia.base.api.model;

import android.content.ContentValues;

import java.util.List;

import com.selratia.base.util.ModelRegistry;
import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

/**
 * notificationEvent and parentObjectIds have no column, so they come from JSON only and are not
 * stored by toContentValues.
 */
public class BatchNotification extends BaseModel {

    @SerializedName("notification_event")
    public String notificationEvent;

    /**
     * The JSON key and the column name differ here, so an incoming "v2_representative_object_id"
     * is stored in the "representative_object_id" column.
     */
    @Column("representative_object_id")
    @SerializedName("v2_representative_object_id")
    public Long representativeObjectId;

    @SerializedName("parent_object_ids")
    public List<Long> parentObjectIds;

    @Column("actor_id")
    @SerializedName("actor_id")
    private long actorId;

    @Column("parent_object_count")
    @SerializedName("parent_object_count")
    private int parentObjectCount;

    @Column("pipeline_stage_id")
    public Long pipelineStageId;

    @Override
    public final ContentValues toContentValues() {
        // Same delegation as in BaseModel, but declared final so subclasses keep it.
        return ModelRegistry.adapters.toContentValues(this);
    }

    /**
     * One link row: a batch notification id paired with one parent object id.
     */
    public static class BatchParentRef {

        @Column("batch_notification_id")
        public long batchNotificationId;

        @Column("parent_object_id")
        public long parentObjectId;

        /**
         * Leaves both ids at zero until they are filled in.
         */
        public BatchParentRef() { }

        public BatchParentRef(long batchNotificationId, long parentObjectId) {
            this.batchNotificationId = batchNotificationId;
            this.parentObjectId = parentObjectId;
        }

    }

}
