/*
 * Immutable set of twelve nullable contact strings for a lead, read by MicroOrm through @Column
 * names. equals, hashCode and toString all cover the twelve fields in declaration order, so two
 * objects with the same values, nulls included, are equal and hash alike.
 */
package com.selratia.base.ui.things.utils;

import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.annotations.Column;
import app.agenda.Builders;

final class LeadContactDetails {
    @Column("title")
    private final String title;
    @Column("phone")
    private final String phone;
    @Column("mobile")
    private final String mobile;
    @Column("email")
    private final String email;
    @Column("website")
    private final String website;
    @Column("skype")
    private final String skype;
    @Column("fax")
    private final String fax;
    @Column("description")
    private final String description;
    @Column("linkedin")
    private final String linkedIn;
    @Column("twitter")
    private final String twitter;
    @Column("facebook")
    private final String facebook;
    @Column("industry")
    private final String industry;

    /**
     * No argument is checked, so any field may be null.
     */
    public LeadContactDetails(String title, String phone, String mobile, String email, String website, String skype, String fax, String description, String linkedIn, String twitter, String facebook, String industry) {
        this.title = title;
        this.phone = phone;
        this.mobile = mobile;
        this.email = email;
        this.website = website;
        this.skype = skype;
        this.fax = fax;
        this.description = description;
        this.linkedIn = linkedIn;
        this.twitter = twitter;
        this.facebook = facebook;
        this.industry = industry;
    }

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

    public final String getLinkedIn() {
        return this.linkedIn;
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

    public final String getTitle() {
        return this.title;
    }

    public final String getTwitter() {
        return this.twitter;
    }

    public final String getWebsite() {
        return this.website;
    }

    @Override
    public final boolean equals(Object o) {
        // Same-instance shortcut, then a type check, then field-by-field Intrinsics.areEqual,
        // which treats two nulls as equal; the first mismatch returns false.
        if (this == o) {
            return true;
        }
        if (!(o instanceof LeadContactDetails)) {
            return false;
        }
        LeadContactDetails other = (LeadContactDetails) o;
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phone, other.phone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mobile, other.mobile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, other.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.website, other.website)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.skype, other.skype)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fax, other.fax)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, other.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.linkedIn, other.linkedIn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.twitter, other.twitter)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.facebook, other.facebook)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.industry, other.industry)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // i through i7 and i9 are scratch slots: each step stores a field's hash, or 0 when the
        // field is null, then folds it into a running total multiplied by 31. Only the field order
        // matters, and it matches equals.
        int i;
        int i2;
        int i3;
        int i4;
        int i5;
        int i6;
        int i7;
        if (this.title == null) {
            i = 0;
        } else {
            i = this.title.hashCode();
        }
        // Example: title "A" (hash 65) gives 65 * 31 = 2015 here, and a null phone then gives
        // (2015 + 0) * 31 = 62465.
        int i9 = i * 31;
        if (this.phone == null) {
            i2 = 0;
        } else {
            i2 = this.phone.hashCode();
        }
        i2 = (i9 + i2) * 31;
        if (this.mobile == null) {
            i3 = 0;
        } else {
            i3 = this.mobile.hashCode();
        }
        i3 = (i2 + i3) * 31;
        if (this.email == null) {
            i4 = 0;
        } else {
            i4 = this.email.hashCode();
        }
        i4 = (i3 + i4) * 31;
        if (this.website == null) {
            i5 = 0;
        } else {
            i5 = this.website.hashCode();
        }
        i5 = (i4 + i5) * 31;
        if (this.skype == null) {
            i6 = 0;
        } else {
            i6 = this.skype.hashCode();
        }
        i6 = (i5 + i6) * 31;
        if (this.fax == null) {
            i7 = 0;
        } else {
            i7 = this.fax.hashCode();
        }
        i7 = (i6 + i7) * 31;
        // From here earlier locals are reused: each of i9, i6, i5, i4 and i first takes the next
        // field's hash, then becomes the running total, so the reuse changes no result.
        if (this.description == null) {
            i9 = 0;
        } else {
            i9 = this.description.hashCode();
        }
        i9 = (i7 + i9) * 31;
        if (this.linkedIn == null) {
            i6 = 0;
        } else {
            i6 = this.linkedIn.hashCode();
        }
        i6 = (i9 + i6) * 31;
        if (this.twitter == null) {
            i5 = 0;
        } else {
            i5 = this.twitter.hashCode();
        }
        i5 = (i6 + i5) * 31;
        if (this.facebook == null) {
            i4 = 0;
        } else {
            i4 = this.facebook.hashCode();
        }
        i4 = (i5 + i4) * 31;
        if (this.industry == null) {
            i = 0;
        } else {
            i = this.industry.hashCode();
        }
        // industry is added last without a multiply; with all twelve fields null the result is 0.
        return i4 + i;
    }

    @Override
    public final String toString() {
        // The text is labelled ContactData and prints mobile as mobilePhone, so it does not match
        // the class and field names.
        StringBuilder sb = new StringBuilder("ContactData(title=").append(this.title);
        sb.append(", phone=").append(this.phone);
        sb.append(", mobilePhone=").append(this.mobile);
        sb = sb.append(", email=").append(this.email);
        sb = sb.append(", website=").append(this.website);
        sb.append(", skype=").append(this.skype);
        sb.append(", fax=").append(this.fax);
        sb.append(", description=").append(this.description);
        sb = sb.append(", linkedIn=").append(this.linkedIn);
        sb.append(", twitter=").append(this.twitter);
        sb.append(", facebook=").append(this.facebook);
        sb = sb.append(", industry=");
        // appendClosing receives the final field and the closing parenthesis.
        return Builders.appendClosing(sb, this.industry, ')');
    }
}
