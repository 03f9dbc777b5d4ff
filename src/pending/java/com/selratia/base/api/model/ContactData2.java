package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import dbcolumns.ApiField;
import jsonfields.SerializedName;

/**
 * Contact detail fields attached to a lead through leadId; each field maps to the same name in
 * JSON and in the database.
 */
public class ContactData2 extends BaseModel {

    @SerializedName("lead_id")
    @ApiField("lead_id")
    public long leadId;

    @SerializedName("description")
    @ApiField("description")
    public String description;

    @SerializedName("phone")
    @ApiField("phone")
    public String phone;

    @SerializedName("mobile")
    @ApiField("mobile")
    public String mobile;

    @SerializedName("fax")
    @ApiField("fax")
    public String fax;

    @SerializedName("email")
    @ApiField("email")
    public String email;

    @SerializedName("twitter")
    @ApiField("twitter")
    public String twitter;

    @SerializedName("facebook")
    @ApiField("facebook")
    public String facebook;

    @SerializedName("skype")
    @ApiField("skype")
    public String skype;

    @SerializedName("linkedin")
    @ApiField("linkedin")
    public String linkedin;

    @SerializedName("website")
    @ApiField("website")
    public String website;

    @SerializedName("title")
    @ApiField("title")
    public String title;

    @SerializedName("industry")
    @ApiField("industry")
    public String industry;

    @SuppressWarnings("unused")
    public static final class ContactDataQuery extends AbstractResourceSync<ContactData2> {

        public ContactDataQuery(ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public final Class<ContactData2> getModelClass() {
            return ContactData2.class;
        }

        @Override
        public final String getTableName() {
            return "contact_data";
        }

        /**
         * The remote id column here is the same as the table name, unlike the plural names used by
         * the other queries.
         */
        @Override
        public final String getRemoteIdColumn() {
            return "contact_data";
        }
    }
}
