package com.selratia.base.emails.attachments;

/**
 * JSON body of an upload fetch. The success flag and the ids can each be absent.
 */
public final class UploadResponse {
    @xr.b_2("success")
    public boolean success;

    @xr.b_2("attachment")
    public UploadResponseAttachment attachment;

    public static final class UploadResponseAttachment {

        @xr.b_2("id")
        Long id;

        @xr.b_2("upload_id")
        Long uploadId;
    }
}
