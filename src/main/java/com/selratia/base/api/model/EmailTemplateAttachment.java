/*
 * Maps one attachment of an email template, an upload with a name and a size, between a table and
 * JSON. emailTemplateId is marked readonly and has no JSON name; it is the column that
 * EmailTemplateProvider's child synchronizer uses as its foreign key.
 */
package com.selratia.base.api.model;

import android.content.ContentValues;

import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.gson.GsonFieldMarker;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

public class EmailTemplateAttachment implements Entity {
    @Column("id")
    @SerializedName("id")
    public Long id;

    @Column(value = "email_template_id", readonly = true)
    public long emailTemplateId;

    @Column("upload_id")
    @SerializedName("upload_id")
    public Long uploadId;

    @SerializedName("external_client_id")
    @GsonFieldMarker
    public Long externalClientId;

    @Column("name")
    @SerializedName("name")
    public String name;

    @Column("size")
    @SerializedName("size")
    public Long size;

    @Override
    public final Long getExternalClientId() {
        return externalClientId;
    }

    @Override
    public final long getId() {
        // Unboxes id, so it throws NullPointerException while the attachment has no id.
        return id;
    }

    @Override
    public final ContentValues toContentValues() {
        return ModelRegistry.adapters.toContentValues(this);
    }
}
