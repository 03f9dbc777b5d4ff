package com.selratia.base.api.model;

import dbmapping.DbColumn;

/**
 * Local-only link row with no JsonName annotations; _id is readonly and assigned by the database.
 */
public class ShareRequestAttachment {

    @DbColumn(value = "_id", readonly = true)
    public long id;

    @DbColumn("local_attachment_id")
    public long localAttachmentId;

    @DbColumn("share_request_id")
    public long shareRequestId;

}
