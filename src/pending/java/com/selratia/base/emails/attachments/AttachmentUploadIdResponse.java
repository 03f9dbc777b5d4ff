package com.selratia.base.emails.attachments;

/**
 * JSON shape read when fetching an attachment. A null upload id means the server has no upload
 * yet.
 */
public final class AttachmentUploadIdResponse {

    @xr.b_2("attachment")
    AttachmentUploadIdInfo attachment;

    public static final class AttachmentUploadIdInfo {

        @xr.b_2("upload_id")
        Long uploadId;
    }
}
