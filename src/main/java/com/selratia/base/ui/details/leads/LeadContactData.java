/*
 * Immutable row of a lead's contact and profile strings, namely phone, mobile, fax, email, social
 * handles, website, description and industry, filled by the ORM from the matching columns. equals,
 * hashCode and toString all cover every field, in declared order, so two rows with the same values
 * behave as one key in sets and maps.
 */
package com.selratia.base.ui.details.leads;

import kotlin.jvm.internal.Intrinsics;

import org.chalup.microorm.annotations.Column;

import app.agenda.Builders;

public final class LeadContactData {

    /**
     * Each field comes from the column named in its annotation. Any of them may be null, since
     * nothing checks, and equals and hashCode treat null as a value.
     */
    @Column("phone")
    private final String phone;

    @Column("mobile")
    private final String mobile;

    @Column("fax")
    private final String fax;

    @Column("email")
    private final String email;

    @Column("linkedin")
    private final String linkedin;

    @Column("twitter")
    private final String twitter;

    @Column("facebook")
    private final String facebook;

    @Column("skype")
    private final String skype;

    @Column("website")
    private final String website;

    @Column("description")
    private final String description;

    @Column("industry")
    private final String industry;

    /**
     * All eleven parameters are strings in field order. Swapped arguments still compile, so
     * callers must keep this order.
     */
    public LeadContactData(String phone, String mobile, String fax, String email, String linkedin, String twitter, String facebook, String skype, String website, String description, String industry) {
        this.phone = phone;
        this.mobile = mobile;
        this.fax = fax;
        this.email = email;
        this.linkedin = linkedin;
        this.twitter = twitter;
        this.facebook = facebook;
        this.skype = skype;
        this.website = website;
        this.description = description;
        this.industry = industry;
    }

    /**
     * Compares all eleven fields one by one with null-tolerant equality and stops at the first
     * mismatch.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LeadContactData)) {
            return false;
        }
        LeadContactData leadContactData = (LeadContactData) obj;
        if (!Intrinsics.areEqual(this.phone, leadContactData.phone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mobile, leadContactData.mobile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fax, leadContactData.fax)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, leadContactData.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.linkedin, leadContactData.linkedin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.twitter, leadContactData.twitter)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.facebook, leadContactData.facebook)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.skype, leadContactData.skype)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.website, leadContactData.website)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, leadContactData.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.industry, leadContactData.industry)) {
            return false;
        }
        return true;
    }

    /**
     * Plain getters that may return null.
     */
    public final String getDescription() {
        return this.description;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFacebook() {
        return this.facebook;
    }

    public final String getFax() {
        return this.fax;
    }

    public final String getIndustry() {
        return this.industry;
    }

    public final String getLinkedin() {
        return this.linkedin;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getSkype() {
        return this.skype;
    }

    public final String getTwitter() {
        return this.twitter;
    }

    public final String getWebsite() {
        return this.website;
    }

    /**
     * Folds the eleven fields with multiplier 31, counting null as 0, in int arithmetic that may
     * overflow and wrap, which is harmless for hashing. For example, only industry x (hash 120)
     * gives 120, while only description x gives 120 times 31, which is 3720. Changing field order
     * here would change every hash, though equality would stay the same.
     */
    @Override
    public final int hashCode() {
        String phone = this.phone;
        int i = 0;
        int hash = (phone == null ? 0 : phone.hashCode()) * 31;
        String mobile = this.mobile;
        int hash2 = (hash + (mobile == null ? 0 : mobile.hashCode())) * 31;
        String fax = this.fax;
        int hash3 = (hash2 + (fax == null ? 0 : fax.hashCode())) * 31;
        String email = this.email;
        int hash4 = (hash3 + (email == null ? 0 : email.hashCode())) * 31;
        String linkedin = this.linkedin;
        int hash5 = (hash4 + (linkedin == null ? 0 : linkedin.hashCode())) * 31;
        String twitter = this.twitter;
        int hash6 = (hash5 + (twitter == null ? 0 : twitter.hashCode())) * 31;
        String facebook = this.facebook;
        int hash7 = (hash6 + (facebook == null ? 0 : facebook.hashCode())) * 31;
        String skype = this.skype;
        int hash8 = (hash7 + (skype == null ? 0 : skype.hashCode())) * 31;
        String website = this.website;
        int hash9 = (hash8 + (website == null ? 0 : website.hashCode())) * 31;
        String description = this.description;
        int hash10 = (hash9 + (description == null ? 0 : description.hashCode())) * 31;
        String industry = this.industry;
        if (industry != null) {
            i = industry.hashCode();
        }
        return hash10 + i;
    }

    /**
     * Lists every field as name=value in declared order inside LeadContactData(...). Null fields
     * print as null.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LeadContactData(phone=");
        sb.append(this.phone);
        sb.append(", mobile=");
        sb.append(this.mobile);
        sb.append(", fax=");
        sb.append(this.fax);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", linkedin=");
        sb.append(this.linkedin);
        sb.append(", twitter=");
        sb.append(this.twitter);
        sb.append(", facebook=");
        sb.append(this.facebook);
        sb.append(", skype=");
        sb.append(this.skype);
        sb.append(", website=");
        sb.append(this.website);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", industry=");
        return Builders.appendClosing(sb, this.industry, ')');
    }
}
