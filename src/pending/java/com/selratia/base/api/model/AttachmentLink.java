package com.selratia.base.api.model;

import dbmapping.DbColumn;

/**
 * Local link row with no JSON mapping; _id is assigned by the database.
 */
public class AttachmentLink {

    @DbColumn(value = "_id", readonly = true)
    public long id;

    @DbColumn("attachable_type")
    public String attachableType;

    @DbColumn("local_attachable_id")
    public long localAttachableId;

}
