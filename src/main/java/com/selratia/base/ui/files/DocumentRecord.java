/*
 * Row holder that a micro-ORM fills from a document query, one annotated field per column name.
 */
package com.selratia.base.ui.files;

import org.chalup.microorm.annotations.Column;

public class DocumentRecord {
    @Column("_id")
    long id;

    /**
     * uploadLocalId and fileSize are boxed so they can hold null when the column has no value.
     */
    @Column("upload_local_id")
    Long uploadLocalId;

    @Column("file_name")
    String fileName;

    @Column("file_size")
    Long fileSize;

    @Column("content_type")
    String fileContentType;

    @Column("cached")
    boolean cached;

    @Column("created_at")
    long createdAt;

    @Column("uploader_name")
    String uploaderName;

    @Column("uuid")
    String uuid;

    @Column("download_request_id")
    int downloadRequestId;
}
