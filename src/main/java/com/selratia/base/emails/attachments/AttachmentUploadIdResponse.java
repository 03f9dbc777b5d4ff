/*
 * Gson model for the attachment lookup reply. Only attachment.upload_id is read, and any missing
 * level stays null.
 */
package com.selratia.base.emails.attachments;

public final class AttachmentUploadIdResponse {

    @com.google.gson.annotations.SerializedName("attachment")
    AttachmentUploadIdInfo attachment;

    public static final class AttachmentUploadIdInfo {

        @com.google.gson.annotations.SerializedName("upload_id")
        Long uploadId;
    }
}
