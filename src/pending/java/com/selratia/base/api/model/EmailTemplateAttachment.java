package com.selratia.base.api.model;

import android.content.ContentValues;

import com.selratia.base.util.DatabaseTypeAdapters;
import com.selratia.base.util.gson.GsonFieldMarker;

import json.JsonName;
import orm.DbColumn;

/**
 * Attachment of an email template; the template id comes from the local parent row and is never
 * written through this model.
 */
public class EmailTemplateAttachment implements Entity {
    @DbColumn("id")
    @JsonName("id")
    public Long id;

    @DbColumn(value = "email_template_id", readonly = true)
    public long emailTemplateId;

    @DbColumn("upload_id")
    @JsonName("upload_id")
    public Long uploadId;

    /**
     * Has no column, so it travels only in JSON and is never stored.
     */
    @JsonName("external_client_id")
    @GsonFieldMarker
    public Long externalClientId;

    @DbColumn("name")
    @JsonName("name")
    public String name;

    @DbColumn("size")
    @JsonName("size")
    public Long size;

    @Override
    public final Long getExternalClientId() {
        return externalClientId;
    }

    @Override
    public final long getId() {
        // Unboxes id and throws NullPointerException if it is null.
        return id;
    }

    @Override
    public final ContentValues getContentValues() {
        return DatabaseTypeAdapters.adapters.toContentValues(this);
    }
}
