package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;

/**
 * Local link row with no JSON mapping; _id is assigned by the database.
 */
public class AttachmentLink {

    @Column(value = "_id", readonly = true)
    public long id;

    @Column("attachable_type")
    public String attachableType;

    @Column("local_attachable_id")
    public long localAttachableId;

}
