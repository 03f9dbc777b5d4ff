package com.selratia.base.ui.files;

import mapping.ApiField;

/**
 * Row of a document list, each field bound to the named column.
 */
public class DocumentRecord {
    @ApiField("_id")
    long id;

    @ApiField("upload_local_id")
    Long uploadLocalId;

    @ApiField("file_name")
    String fileName;

    @ApiField("file_size")
    Long fileSize;

    @ApiField("content_type")
    String contentType;

    /**
     * True when the file content is present locally.
     */
    @ApiField("cached")
    boolean cached;

    @ApiField("created_at")
    long createdAt;

    @ApiField("uploader_name")
    String uploaderName;

    @ApiField("uuid")
    String uuid;

    @ApiField("download_request_id")
    int downloadRequestId;
}
