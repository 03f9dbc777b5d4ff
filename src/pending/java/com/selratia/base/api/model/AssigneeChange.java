package com.selratia.base.api.model;

import android.content.ContentValues;

import com.selratia.base.util.DatabaseTypeAdapters;

import dbmapping.DbColumn;
import jsonmapping.JsonName;

/**
 * Records one reassignment: the object, the old and new assignees, and the actor.
 */
public class AssigneeChange extends BaseModel {

    @DbColumn("assigned_object_id")
    @JsonName("assigned_object_id")
    public long assignedObjectId;

    @DbColumn("old_assignee_id")
    @JsonName("old_assignee_id")
    public long oldAssigneeId;

    @DbColumn("new_assignee_id")
    @JsonName("new_assignee_id")
    public long newAssigneeId;

    @DbColumn("actor_id")
    @JsonName("actor_id")
    public long actorId;

    /**
     * Converts to ContentValues through the shared annotation-driven adapters.
     */
    @Override
    public final ContentValues toContentValues2() {
        return DatabaseTypeAdapters.adapters.map(this);
    }

}
