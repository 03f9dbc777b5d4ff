/*
 * Describes one account record, mapped to a database row through its Column annotations and to
 * JSON through its SerializedName annotations. Every top-level field that has a column uses the
 * same name on both sides. Most fields are nullable strings or boxed ids, while the two status
 * enums start at NONE. The static fromContentValues builds an instance by hand from a
 * ContentValues bag and fills the inherited local and server ids. The nested SalesAccountDetails
 * holds the billing and shipping addresses, which reuse plain JSON keys but are stored in
 * separately prefixed columns.
 */
package com.selratia.base.api.model;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.selratia.base.util.gson.GsonFieldMarker;

import contacts2.CustomerStatus;
import contacts2.ProspectStatus;
import org.chalup.microorm.annotations.Column;
import org.chalup.microorm.annotations.Embedded;
import com.google.gson.annotations.SerializedName;
import time.values.UtcTimestamp;

public class Account2 extends BaseModel {

    /**
     * Starts at NONE rather than null, and fromContentValues never reads this key, so an account
     * built from a ContentValues bag still has NONE here.
     */
    @Column("customer_status")
    @SerializedName("customer_status")
    public CustomerStatus customerStatus = CustomerStatus.NONE;

    @Column("prospect_status")
    @SerializedName("prospect_status")
    public ProspectStatus prospectStatus = ProspectStatus.NONE;

    @Column("mobile")
    @SerializedName("mobile")
    public String mobile;

    @Column("address")
    @SerializedName("address")
    public String address;

    @Column("city")
    @SerializedName("city")
    public String city;

    @Column("zip")
    @SerializedName("zip")
    public String zip;

    @Column("region")
    @SerializedName("region")
    public String region;

    @Column("country")
    @SerializedName("country")
    public String country;

    @Column("fax")
    @SerializedName("fax")
    public String fax;

    @Column("website")
    @SerializedName("website")
    public String website;

    @Column("linkedin")
    @SerializedName("linkedin")
    public String linkedin;

    @Column("twitter")
    @SerializedName("twitter")
    public String twitter;

    @Column("facebook")
    @SerializedName("facebook")
    public String facebook;

    @Column("skype")
    @SerializedName("skype")
    public String skype;

    /**
     * Boxed ids, so an absent id stays null instead of turning into 0.
     */
    @Column("contact_id")
    @SerializedName("contact_id")
    public Long contactId;

    @Column("user_id")
    @SerializedName("user_id")
    public Long userId;

    /**
     * These flags are primitive, so they are never null; fromContentValues turns a missing
     * is_sales_account into false.
     */
    @Column("is_sales_account")
    @SerializedName("is_sales_account")
    public boolean isSalesAccount;

    @Column("is_organisation")
    @SerializedName("is_organisation")
    public boolean isOrganisation;

    @Column("industry")
    @SerializedName("industry")
    public String industry;

    /**
     * Has no Column; its nested fields are mapped through the Embedded address classes.
     */
    @SerializedName("sales_account")
    public SalesAccountDetails salesAccount;

    @Column(value = "created_via", treatNullAsDefault = true)
    @SerializedName("created_via")
    public String createdVia;

    @GsonFieldMarker
    @Column(value = "last_activity_date", treatNullAsDefault = true)
    @SerializedName("last_activity_date")
    public UtcTimestamp lastActivityDate;

    @Column("creator_id")
    @SerializedName("creator_id")
    public Long creatorId;

    @Column("first_name")
    @SerializedName("first_name")
    public String firstName;

    @Column("last_name")
    @SerializedName("last_name")
    public String lastName;

    @GsonFieldMarker
    @Column("company_name")
    @SerializedName("company_name")
    public String companyName;

    @Column("name")
    @SerializedName("name")
    public String name;

    @Column("title")
    @SerializedName("title")
    public String title;

    @Column("description")
    @SerializedName("description")
    public String description;

    @Column("email")
    @SerializedName("email")
    public String email;

    @Column("phone")
    @SerializedName("phone")
    public String phone;

    /**
     * Copies the listed keys one at a time; ContentValues getAsLong and getAsString return null
     * for a missing key, so a missing column becomes a null field. Keys not read here keep their
     * field defaults: customer_status and prospect_status stay NONE, and company_name,
     * created_via, last_activity_date and the sales account stay null.
     */
    public static Account2 fromContentValues(ContentValues values) {
        Account2 result = new Account2();

        result.contactId = values.getAsLong("contact_id");
        result.userId = values.getAsLong("user_id");
        result.creatorId = values.getAsLong("creator_id");
        result.skype = values.getAsString("skype");
        result.name = values.getAsString("name");
        result.address = values.getAsString("address");
        result.city = values.getAsString("city");
        result.zip = values.getAsString("zip");
        result.region = values.getAsString("region");
        result.country = values.getAsString("country");
        result.title = values.getAsString("title");
        // Boolean.TRUE.equals turns both a null value and a missing key into false without
        // unboxing, so a bag with no is_sales_account entry gives false.
        result.isSalesAccount = Boolean.TRUE.equals(values.getAsBoolean("is_sales_account"));
        result.isOrganisation = values.getAsBoolean("is_organisation");
        // With no id key the server id falls back to 0, and otherwise it takes the stored value.
        result.serverId = values.containsKey("id") ? values.getAsLong("id") : 0;
        result.mobile = values.getAsString("mobile");
        result.lastName = values.getAsString("last_name");
        result.website = values.getAsString("website");
        result.phone = values.getAsString("phone");
        result.fax = values.getAsString("fax");
        result.linkedin = values.getAsString("linkedin");
        result.facebook = values.getAsString("facebook");
        result.description = values.getAsString("description");
        result.firstName = values.getAsString("first_name");
        result.industry = values.getAsString("industry");
        result.twitter = values.getAsString("twitter");
        result.email = values.getAsString("email");
        // BaseColumns._ID is the platform's _id key, so the local id comes from the database row
        // id held in the bag.
        result.localId = values.getAsLong(BaseColumns._ID);

        return result;
    }

    /**
     * On the parent this object has only a JSON name and no column. Inside it, contactId is a
     * column, and the two Embedded addresses have their own Column fields flattened into the
     * owning row.
     */
    public static class SalesAccountDetails {
        @Column("contact_id")
        public long contactId;

        /**
         * Built eagerly, so each address object exists even when the JSON leaves it out.
         */
        @Embedded
        @SerializedName("billing_address")
        public BillingAddress billingAddress = new BillingAddress();

        @Embedded
        @SerializedName("shipping_address")
        public ShippingAddress shippingAddress = new ShippingAddress();

        /**
         * Both address classes use the JSON keys zip, country, city, street and region, and only
         * the bill_ and ship_ column prefixes keep them apart in the row; for example
         * billing_address.zip lands in bill_zip and shipping_address.zip in ship_zip.
         */
        public static class BillingAddress {
            @Column("bill_zip")
            @SerializedName("zip")
            public String zip;

            @Column("bill_country")
            @SerializedName("country")
            public String country;

            @Column("bill_city")
            @SerializedName("city")
            public String city;

            @Column("bill_street")
            @SerializedName("street")
            public String street;

            @Column("bill_region")
            @SerializedName("region")
            public String region;
        }

        public static class ShippingAddress {
            @Column("ship_zip")
            @SerializedName("zip")
            public String zip;

            @Column("ship_country")
            @SerializedName("country")
            public String country;

            @Column("ship_city")
            @SerializedName("city")
            public String city;

            @Column("ship_street")
            @SerializedName("street")
            public String street;

            @Column("ship_region")
            @SerializedName("region")
            public String region;

        }
    }

}
