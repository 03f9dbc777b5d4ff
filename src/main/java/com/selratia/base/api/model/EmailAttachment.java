/*
 * Record for one email attachment, mapped to table columns and partly read from JSON. The remote
 * id, upload id, name, size and source attachment id have JSON names. The email content id and
 * email id are columns only and are not final, so they can be set through their setters after the
 * record is built or parsed, before it is written as ContentValues through ModelRegistry.
 */
package com.selratia.base.api.model;

import android.content.ContentValues;

import com.selratia.base.util.ModelRegistry;

public final class EmailAttachment implements Entity {

    /**
     * Local row id, marked readonly for the ORM and never serialized to JSON.
     */
    @org.chalup.microorm.annotations.Column(value = "_id", readonly = true)
    private final long localId;
    @org.chalup.microorm.annotations.Column(value = "id")
    @com.google.gson.annotations.SerializedName("id")
    private final long remoteId;
    @org.chalup.microorm.annotations.Column(value = "email_content_id")
    private long emailContentId;
    @org.chalup.microorm.annotations.Column(value = "email_id")
    private long emailId;
    @org.chalup.microorm.annotations.Column(value = "upload_id")
    @com.google.gson.annotations.SerializedName(value = "upload_id")
    private final Long uploadId;
    @org.chalup.microorm.annotations.Column(value = "name")
    @com.google.gson.annotations.SerializedName(value = "name")
    private final String name;
    @org.chalup.microorm.annotations.Column(value = "size")
    @com.google.gson.annotations.SerializedName(value = "size")
    private final int size;
    @org.chalup.microorm.annotations.Column(value = "source_attachment_id")
    @com.google.gson.annotations.SerializedName("source_attachment_id")
    private final Long sourceAttachmentId;

    public EmailAttachment(final long localId, final long remoteId, final long emailContentId, final long emailId, final Long uploadId, final String name, final int size, final Long sourceAttachmentId) {
        this.localId = localId;
        this.remoteId = remoteId;
        this.emailContentId = emailContentId;
        this.emailId = emailId;
        this.uploadId = uploadId;
        this.name = name;
        this.size = size;
        this.sourceAttachmentId = sourceAttachmentId;
    }

    /**
     * The Entity id is the remote id, the same value getRemoteId returns.
     */
    @Override
    public final long getId() {
        return remoteId;
    }

    /**
     * Attachments carry no external client id, so this returns null for every instance.
     */
    @Override
    public final Long getExternalClientId() {
        return null;
    }

    @Override
    public final ContentValues toContentValues() {
        return ModelRegistry.adapters.toContentValues(this);
    }

    public final long getLocalId() {
        return localId;
    }

    public final Long getUploadId() {
        return uploadId;
    }

    public final String getName() {
        return name;
    }

    /**
     * Sets the owning content row; EmailContentTable.AttachmentRelation names email_content_id as
     * its foreign key column.
     */
    public final void setEmailContentId(long emailContentId) {
        this.emailContentId = emailContentId;
    }

    public final void setEmailId(long emailId) {
        this.emailId = emailId;
    }

    public final long getEmailId() {
        return emailId;
    }

    public final long getRemoteId() {
        return remoteId;
    }

    public final int getSize() {
        return size;
    }
}
