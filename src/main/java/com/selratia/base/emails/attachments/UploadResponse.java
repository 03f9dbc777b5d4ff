/*
 * Gson model for an upload reply: a success flag and an attachment holding its id and upload id.
 * Either id stays null when absent from the JSON.
 */
package com.selratia.base.emails.attachments;

public final class UploadResponse {
    @com.google.gson.annotations.SerializedName("success")
    public boolean success;

    @com.google.gson.annotations.SerializedName("attachment")
    public UploadResponseAttachment attachment;

    public static final class UploadResponseAttachment {

        @com.google.gson.annotations.SerializedName("id")
        Long id;

        @com.google.gson.annotations.SerializedName("upload_id")
        Long uploadId;
    }
}
