package com.selratia.base.api.model;

import android.content.ContentValues;

import com.selratia.base.util.ModelRegistry;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

/**
 * Records one reassignment: the object, the old and new assignees, and the actor.
 */
public class AssigneeChange extends BaseModel {

    @Column("assigned_object_id")
    @SerializedName("assigned_object_id")
    public long assignedObjectId;

    @Column("old_assignee_id")
    @SerializedName("old_assignee_id")
    public long oldAssigneeId;

    @Column("new_assignee_id")
    @SerializedName("new_assignee_id")
    public long newAssigneeId;

    @Column("actor_id")
    @SerializedName("actor_id")
    public long actorId;

    /**
     * Converts to ContentValues through the shared annotation-driven adapters.
     */
    @Override
    public final ContentValues toContentValues() {
        return ModelRegistry.adapters.toContentValues(this);
    }

}
