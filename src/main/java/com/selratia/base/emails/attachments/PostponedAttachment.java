/*
 * Attachment row mapped by microorm. It adds the server id and postpone id columns to the
 * inherited download request fields, such as localId.
 */
package com.selratia.base.emails.attachments;

import com.selratia.base.files.DownloadRequest;

public class PostponedAttachment extends DownloadRequest {

    @org.chalup.microorm.annotations.Column("attachment_server_id")
    public Long attachmentServerId;

    @org.chalup.microorm.annotations.Column("postpone_id")
    public String postponeId;
}
