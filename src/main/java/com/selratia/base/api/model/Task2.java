/*
 * Task model mapped to database columns and JSON keys through annotations, with toContentValues
 * handing the whole object to the shared mapper. The columns taskable_type, taskable_id, username,
 * related_item_name and _id are read-only, so the mapper reads them but leaves them out of written
 * values. getId returns the server id and getExternalClientId returns the client id, while
 * getContentPreview shortens the content for display.
 */
package com.selratia.base.api.model;

import android.content.ContentValues;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.gson.GsonFieldMarker;
import time.values.UtcTimestamp;

public class Task2 implements Entity {

    @Column(readonly = true, value = "taskable_type")
    @SerializedName("taskable_type")
    private String taskableType;

    @Column(treatNullAsDefault = true, value = "updated_at")
    @SerializedName("updated_at")
    private UtcTimestamp updatedAt;

    @Column(treatNullAsDefault = true, value = "created_at")
    @SerializedName("created_at")
    private UtcTimestamp createdAt;

    @Column("content")
    @SerializedName("content")
    private String content;

    /**
     * Package-private, unlike the other private fields, so code in the same package can read or
     * set it directly.
     */
    @Column("done")
    @SerializedName("done")
    boolean done;

    @Column("done_by")
    @SerializedName("done_by")
    private Long doneBy;

    @Column("done_at")
    @SerializedName("done_at")
    private UtcTimestamp doneAt;

    @Column("remind")
    @SerializedName("remind")
    private boolean remind;

    @Column("reminder_offset")
    @SerializedName("reminder_offset")
    private Integer reminderOffset;

    @Column(readonly = true, value = "taskable_id")
    @SerializedName("taskable_id")
    private Long taskableId;

    @Column("user_id")
    @SerializedName("user_id")
    private long userId;

    @Column("owner_id")
    @SerializedName("owner_id")
    private Long ownerId;

    @Column(readonly = true, value = "username")
    public String username;

    @GsonFieldMarker
    @Column("is_floating")
    @SerializedName("is_floating")
    private boolean isFloating;

    @Column("due_date")
    @SerializedName("due_date")
    public UtcTimestamp dueDate;

    @Column(treatNullAsDefault = true, value = "id")
    @SerializedName("id")
    public Long serverId;

    @Column("created_via")
    @SerializedName("created_via")
    private String createdVia;

    @Column(readonly = true, value = "related_item_name")
    public String relatedItemName;

    @Column(readonly = true, value = "_id")
    public long localId;

    @Override
    public final Long getExternalClientId() {
        // Boxes the primitive field, so a task that never got a client id reports 0, not null.
        return externalClientId;
    }

    @Override
    public final long getId() {
        // Returns the server id, not the local row id kept in localId; serverId must be set before
        // this is called.
        return serverId;
    }

    @Override
    public final ContentValues toContentValues() {
        return ModelRegistry.adapters.toContentValues(this);
    }

    @SerializedName("external_client_id")
    private long externalClientId;

    public final String getContentPreview() {
        if (content == null) {
            return "";
        }
        // The preview is at most 20 characters: content of 35 characters yields its first 20,
        // content of 8 yields all 8, and null content yields an empty string.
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
