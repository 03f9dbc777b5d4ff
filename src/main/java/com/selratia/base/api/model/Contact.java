package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

/**
 * A row of the contacts table: a person or an organisation. A person's contactId is the server id
 * of the organisation it belongs to; name, phone, mobile and email are what the phone book gets.
 */
public class Contact extends BaseModel {

    @SerializedName("contact_id")
    @Column(value = "contact_id", treatNullAsDefault = true)
    public Long contactId;

    @SerializedName("is_organisation")
    @Column("is_organisation")
    public boolean isOrganisation;

    @SerializedName("name")
    @Column("name")
    public String name;

    @SerializedName("phone")
    @Column("phone")
    public String phone;

    @SerializedName("mobile")
    @Column("mobile")
    public String mobile;

    @SerializedName("email")
    @Column("email")
    public String email;
}
