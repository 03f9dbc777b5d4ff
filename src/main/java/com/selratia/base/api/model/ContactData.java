/*
 * Holds the contact details stored for one lead: phone numbers, email, social profiles, website,
 * title and industry. Each is a field bound to a column and JSON key of the same name.
 * ContactDataQuery wires the contact_data table into AbstractResourceSync and keeps its default
 * queries, overriding only the model class, table and remote id column.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class ContactData extends BaseModel {

    @SerializedName("lead_id")
    @Column("lead_id")
    public long leadId;

    @SerializedName("description")
    @Column("description")
    public String description;

    @SerializedName("phone")
    @Column("phone")
    public String phone;

    @SerializedName("mobile")
    @Column("mobile")
    public String mobile;

    @SerializedName("fax")
    @Column("fax")
    public String fax;

    @SerializedName("email")
    @Column("email")
    public String email;

    @SerializedName("twitter")
    @Column("twitter")
    public String twitter;

    @SerializedName("facebook")
    @Column("facebook")
    public String facebook;

    @SerializedName("skype")
    @Column("skype")
    public String skype;

    @SerializedName("linkedin")
    @Column("linkedin")
    public String linkedin;

    @SerializedName("website")
    @Column("website")
    public String website;

    @SerializedName("title")
    @Column("title")
    public String title;

    @SerializedName("industry")
    @Column("industry")
    public String industry;

    @SuppressWarnings("unused")
    public static final class ContactDataQuery extends AbstractResourceSync<ContactData> {

        public ContactDataQuery(ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public final Class<ContactData> getModelClass() {
            return ContactData.class;
        }

        @Override
        public final String getTableName() {
            return "contact_data";
        }

        @Override
        public final String getRemoteIdColumn() {
            // The remote id column shares the table's name, whereas most other queries here use a
            // plural form such as sources or visits.
            return "contact_data";
        }
    }
}
