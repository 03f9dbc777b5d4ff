package com.selratia.base.api.model;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import columns.DbColumn;
import json.JsonName;

/**
 * Note row; attachments come only from JSON and have no column.
 */
public class Note extends BaseModel {

    @DbColumn("subject")
    @JsonName("subject")
    public String subject;

    @DbColumn(value = "title")
    @JsonName("title")
    public String title;

    @DbColumn(value = "body")
    @JsonName("body")
    public String body;

    @DbColumn(value = "user_id")
    @JsonName("user_id")
    public Long userId;

    @DbColumn(value = "account_id")
    @JsonName("account_id")
    public Long accountId;

    /**
     * The JSON name "public" is a Java keyword, so the field is isPublic.
     */
    @DbColumn(value = "is_public")
    @JsonName("public")
    public boolean isPublic;

    @DbColumn(value = "archived_at")
    @JsonName("archived_at")
    public DateTime archivedAt;

    /**
     * Starts empty rather than null, so callers can iterate over it without a null check.
     */
    @JsonName("attachments")
    public List<EmailTemplateAttachment> attachments = new ArrayList<>();
}
