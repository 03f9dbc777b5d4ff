/*
 * A database-only link row that pairs a local attachment id with a share request id. Its _id
 * column is readonly, so it is read back but not written.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;

public class ShareRequestAttachment {

    @Column(value = "_id", readonly = true)
    public long id;

    @Column("local_attachment_id")
    public long localAttachmentId;

    @Column("share_request_id")
    public long shareRequestId;

}
