package com.selratia.base.api.model;

import android.content.ContentValues;

import columns.DbColumn;
import json.JsonName;
import com.selratia.base.util.DatabaseTypeAdapters;
import com.selratia.base.util.gson.GsonFieldMarker;
import time.values.UtcTimestamp;

/**
 * Task row, whose getId returns the server id, not the local id.
 */
public class Task2 implements Entity {

    @DbColumn(readonly = true, value = "taskable_type")
    @JsonName("taskable_type")
    private String taskableType;

    /**
     * Null timestamps are written as the column default, not as NULL.
     */
    @DbColumn(treatNullAsDefault = true, value = "updated_at")
    @JsonName("updated_at")
    private UtcTimestamp updatedAt;

    @DbColumn(treatNullAsDefault = true, value = "created_at")
    @JsonName("created_at")
    private UtcTimestamp createdAt;

    @DbColumn("content")
    @JsonName("content")
    private String content;

    @DbColumn("done")
    @JsonName("done")
    boolean done;

    @DbColumn("done_by")
    @JsonName("done_by")
    private Long doneBy;

    @DbColumn("done_at")
    @JsonName("done_at")
    private UtcTimestamp doneAt;

    @DbColumn("remind")
    @JsonName("remind")
    private boolean remind;

    @DbColumn("reminder_offset")
    @JsonName("reminder_offset")
    private Integer reminderOffset;

    @DbColumn(readonly = true, value = "taskable_id")
    @JsonName("taskable_id")
    private Long taskableId;

    @DbColumn("user_id")
    @JsonName("user_id")
    private long userId;

    @DbColumn("owner_id")
    @JsonName("owner_id")
    private Long ownerId;

    /**
     * Read-only: filled by queries but never written back.
     */
    @DbColumn(readonly = true, value = "username")
    public String username;

    @GsonFieldMarker
    @DbColumn("is_floating")
    @JsonName("is_floating")
    private boolean isFloating;

    @DbColumn("due_date")
    @JsonName("due_date")
    public UtcTimestamp dueDate;

    @DbColumn(treatNullAsDefault = true, value = "id")
    @JsonName("id")
    public Long serverId;

    @DbColumn("created_via")
    @JsonName("created_via")
    private String createdVia;

    @DbColumn(readonly = true, value = "related_item_name")
    public String relatedItemName;

    @DbColumn(readonly = true, value = "_id")
    public long localId;

    @Override
    public final Long getExternalClientId() {
        return externalClientId;
    }

    @Override
    public final long getId() {
        // Unboxing throws NullPointerException while serverId is null, for example before the
        // first sync.
        return serverId;
    }

    @Override
    public final ContentValues toContentValues2() {
        return DatabaseTypeAdapters.adapters.toContentValues(this);
    }

    /**
     * Primitive, so a task without one reports 0.
     */
    @JsonName("external_client_id")
    private long externalClientId;

    /**
     * First 20 characters of the content; a null content gives "" and a shorter one is returned
     * whole.
     */
    public final String getContentPreview() {
        if (content == null) {
            return "";
        }
        final int previewTextLength = 20;
        return content.substring(0, Math.min(content.length(), previewTextLength));
    }

    public final String getTaskableType() {
        return taskableType;
    }

    public final void setTaskableType(String taskableType) {
        this.taskableType = taskableType;
    }
}
