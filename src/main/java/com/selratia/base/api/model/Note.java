/*
 * Note model mapped to database columns and JSON keys through annotations.
 */
package com.selratia.base.api.model;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class Note extends BaseModel {

    @Column("subject")
    @SerializedName("subject")
    public String subject;

    @Column(value = "title")
    @SerializedName("title")
    public String title;

    @Column(value = "body")
    @SerializedName("body")
    public String body;

    @Column(value = "user_id")
    @SerializedName("user_id")
    public Long userId;

    @Column(value = "account_id")
    @SerializedName("account_id")
    public Long accountId;

    /**
     * The JSON key is public while the column is is_public.
     */
    @Column(value = "is_public")
    @SerializedName("public")
    public boolean isPublic;

    @Column(value = "archived_at")
    @SerializedName("archived_at")
    public DateTime archivedAt;

    /**
     * Attachments have no Column annotation, so they travel only through JSON; the list starts
     * empty rather than null.
     */
    @SerializedName("attachments")
    public List<EmailTemplateAttachment> attachments = new ArrayList<>();
}
