package com.selratia.base.api.model;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.selratia.base.util.gson.GsonFieldMarker;

import contacts2.CustomerStatus;
import contacts2.ProspectStatus;
import dbmapping.DbColumn;
import dbmapping.Embedded;
import jsonmapping.JsonName;
import time.values.UtcTimestamp;

/**
 * Contact or account record; the statuses start as NONE, not null.
 */
public class Account2 extends BaseModel {

    @DbColumn("customer_status")
    @JsonName("customer_status")
    public CustomerStatus customerStatus = CustomerStatus.NONE;

    @DbColumn("prospect_status")
    @JsonName("prospect_status")
    public ProspectStatus prospectStatus = ProspectStatus.NONE;

    @DbColumn("mobile")
    @JsonName("mobile")
    public String mobile;

    @DbColumn("address")
    @JsonName("address")
    public String address;

    @DbColumn("city")
    @JsonName("city")
    public String city;

    @DbColumn("zip")
    @JsonName("zip")
    public String zip;

    @DbColumn("region")
    @JsonName("region")
    public String region;

    @DbColumn("country")
    @JsonName("country")
    public String country;

    @DbColumn("fax")
    @JsonName("fax")
    public String fax;

    @DbColumn("website")
    @JsonName("website")
    public String website;

    @DbColumn("linkedin")
    @JsonName("linkedin")
    public String linkedin;

    @DbColumn("twitter")
    @JsonName("twitter")
    public String twitter;

    @DbColumn("facebook")
    @JsonName("facebook")
    public String facebook;

    @DbColumn("skype")
    @JsonName("skype")
    public String skype;

    @DbColumn("contact_id")
    @JsonName("contact_id")
    public Long contactId;

    @DbColumn("user_id")
    @JsonName("user_id")
    public Long userId;

    @DbColumn("is_sales_account")
    @JsonName("is_sales_account")
    public boolean isSalesAccount;

    @DbColumn("is_organisation")
    @JsonName("is_organisation")
    public boolean isOrganisation;

    @DbColumn("industry")
    @JsonName("industry")
    public String industry;

    /**
     * Has no DbColumn; its nested fields are mapped through the Embedded address classes.
     */
    @JsonName("sales_account")
    public SalesAccountDetails salesAccount;

    @DbColumn(value = "created_via", treatNullAsDefault = true)
    @JsonName("created_via")
    public String createdVia;

    @GsonFieldMarker
    @DbColumn(value = "last_activity_date", treatNullAsDefault = true)
    @JsonName("last_activity_date")
    public UtcTimestamp lastActivityDate;

    @DbColumn("creator_id")
    @JsonName("creator_id")
    public Long creatorId;

    @DbColumn("first_name")
    @JsonName("first_name")
    public String firstName;

    @DbColumn("last_name")
    @JsonName("last_name")
    public String lastName;

    @GsonFieldMarker
    @DbColumn("company_name")
    @JsonName("company_name")
    public String companyName;

    @DbColumn("name")
    @JsonName("name")
    public String name;

    @DbColumn("title")
    @JsonName("title")
    public String title;

    @DbColumn("description")
    @JsonName("description")
    public String description;

    @DbColumn("email")
    @JsonName("email")
    public String email;

    @DbColumn("phone")
    @JsonName("phone")
    public String phone;

    /**
     * Fills only the listed columns; statuses, sales details, creator-free fields such as
     * created_via and company name are left at their defaults.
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
        // A missing or null flag becomes false here.
        result.isSalesAccount = Boolean.TRUE.equals(values.getAsBoolean("is_sales_account"));
        // Unboxing a missing is_organisation throws a NullPointerException, unlike the line above.
        result.isOrganisation = values.getAsBoolean("is_organisation");
        // A missing id gives a server id of 0; an id key that is present but null would still
        // unbox and throw.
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
        // Reads the Android _id column into localId.
        result.localId = values.getAsLong(BaseColumns._ID);

        return result;
    }

    public static class SalesAccountDetails {
        @DbColumn("contact_id")
        public long contactId;

        /**
         * Both addresses are created up front, so they are never null; the bill_ and ship_ column
         * prefixes keep their columns apart in the same row.
         */
        @Embedded
        @JsonName("billing_address")
        public BillingAddress billingAddress = new BillingAddress();

        @Embedded
        @JsonName("shipping_address")
        public ShippingAddress shippingAddress = new ShippingAddress();

        public static class BillingAddress {
            @DbColumn("bill_zip")
            @JsonName("zip")
            public String zip;

            @DbColumn("bill_country")
            @JsonName("country")
            public String country;

            @DbColumn("bill_city")
            @JsonName("city")
            public String city;

            @DbColumn("bill_street")
            @JsonName("street")
            public String street;

            @DbColumn("bill_region")
            @JsonName("region")
            public String region;
        }

        public static class ShippingAddress {
            @DbColumn("ship_zip")
            @JsonName("zip")
            public String zip;

            @DbColumn("ship_country")
            @JsonName("country")
            public String country;

            @DbColumn("ship_city")
            @JsonName("city")
            public String city;

            @DbColumn("ship_street")
            @JsonName("street")
            public String street;

            @DbColumn("ship_region")
            @JsonName("region")
            public String region;

        }
    }

}
