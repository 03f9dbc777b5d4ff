/*
 * Immutable value holding contact details: a website, an optional PostalAddress, an industry, a
 * description, social handles, email and phone numbers, any of which may be null. It supports
 * value equality, a readable toString and Parcelable transport. The parcel layout is the website,
 * then a 0/1 address flag followed by the address when the flag is 1, then ten strings in
 * constructor order. ContactDataCreator reads in exactly that order, and CompanyData embeds this
 * layout inside its own parcel.
 */
package com.selratia.base.provider.handlers.seldevan;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.maps.PostalAddress;

import kotlin.jvm.internal.Intrinsics;

import app.agenda.Builders;

public final class ContactData implements Parcelable {
    /**
     * CompanyData's creator also calls this directly to read the contact part of a company parcel.
     */
    public static final Parcelable.Creator<ContactData> CREATOR = new ContactDataCreator();
    private final PostalAddress address;
    private final String description;
    private final String email;
    private final String facebook;
    private final String fax;
    private final String industry;
    private final String linkedin;
    private final String mobile;
    private final String phone;
    private final String skype;
    private final String twitter;
    private final String website;

    public static final class ContactDataCreator implements Parcelable.Creator {
        @Override
        public ContactData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the string reads line up with
            // writeToParcel; the address creator is called only when the flag read just before it
            // is nonzero.
            return new ContactData(parcel.readString(),
                    parcel.readInt() == 0 ? null : PostalAddress.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString());
        }

        @Override
        public Object[] newArray(int i) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            return new ContactData[i];
        }
    }

    /**
     * The parameter order differs from the field declaration order. The creator, writeToParcel,
     * equals, hashCode and toString all follow this parameter order, so the parcel code must keep
     * any new field in the same position on both sides. No argument is null-checked.
     */
    public ContactData(String website, PostalAddress address, String industry, String description, String linkedin, String twitter, String facebook, String email, String phone, String skype, String fax, String mobile) {
        this.website = website;
        this.address = address;
        this.industry = industry;
        this.description = description;
        this.linkedin = linkedin;
        this.twitter = twitter;
        this.facebook = facebook;
        this.email = email;
        this.phone = phone;
        this.skype = skype;
        this.fax = fax;
        this.mobile = mobile;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, hence 0.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Compares every field in constructor order, including the nullable address; areEqual
        // makes two nulls equal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactData)) {
            return false;
        }
        ContactData contactData = (ContactData) other;
        if (!Intrinsics.areEqual(this.website, contactData.website)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, contactData.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.industry, contactData.industry)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, contactData.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.linkedin, contactData.linkedin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.twitter, contactData.twitter)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.facebook, contactData.facebook)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, contactData.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phone, contactData.phone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.skype, contactData.skype)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fax, contactData.fax)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mobile, contactData.mobile)) {
            return false;
        }
        return true;
    }

    public final PostalAddress getAddress() {
        return this.address;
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

    public int hashCode() {
        String websiteValue = this.website;
        // This is a 31-multiplier fold in constructor order, with 0 for each null field,
        // consistent with equals. For example, if every field is null except mobile, the result is
        // just mobile's hash: every earlier term is 0, and 0 * 31 stays 0.
        int hashCode = (websiteValue == null ? 0 : websiteValue.hashCode()) * 31;
        PostalAddress postalAddress = this.address;
        int hashCode2 = (hashCode + (postalAddress == null ? 0 : postalAddress.hashCode())) * 31;
        String industryValue = this.industry;
        int hashCode3 = (hashCode2 + (industryValue == null ? 0 : industryValue.hashCode())) * 31;
        String descriptionValue = this.description;
        int hashCode4 = (hashCode3 + (descriptionValue == null ? 0 : descriptionValue.hashCode())) * 31;
        String linkedinValue = this.linkedin;
        int hashCode5 = (hashCode4 + (linkedinValue == null ? 0 : linkedinValue.hashCode())) * 31;
        String twitterValue = this.twitter;
        int hashCode6 = (hashCode5 + (twitterValue == null ? 0 : twitterValue.hashCode())) * 31;
        String facebookValue = this.facebook;
        int hashCode7 = (hashCode6 + (facebookValue == null ? 0 : facebookValue.hashCode())) * 31;
        String emailValue = this.email;
        int hashCode8 = (hashCode7 + (emailValue == null ? 0 : emailValue.hashCode())) * 31;
        String phoneValue = this.phone;
        int hashCode9 = (hashCode8 + (phoneValue == null ? 0 : phoneValue.hashCode())) * 31;
        String skypeValue = this.skype;
        int hashCode10 = (hashCode9 + (skypeValue == null ? 0 : skypeValue.hashCode())) * 31;
        String faxValue = this.fax;
        int hashCode11 = (hashCode10 + (faxValue == null ? 0 : faxValue.hashCode())) * 31;
        String mobileValue = this.mobile;
        // Overflow wraps silently in int arithmetic, which only changes the hash value.
        return hashCode11 + (mobileValue != null ? mobileValue.hashCode() : 0);
    }

    public String toString() {
        // Builders.appendClosing receives the builder, the mobile value and ')' to finish the text
        // after the mobile label.
        return Builders.appendClosing(new StringBuilder("ContactData(website=").append(this.website).append(", address=").append(this.address).append(", industry=").append(this.industry).append(", description=").append(this.description).append(", linkedin=").append(this.linkedin).append(", twitter=").append(this.twitter).append(", facebook=").append(this.facebook).append(", email=").append(this.email).append(", phone=").append(this.phone).append(", skype=").append(this.skype).append(", fax=").append(this.fax).append(", mobile="), this.mobile, ')');
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.website);
        PostalAddress postalAddress = this.address;
        // A 0 flag with no address data lets a null address round-trip; a 1 flag is followed by
        // the address's own parcel form.
        if (postalAddress == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            postalAddress.writeToParcel(out, flags);
        }
        // Parcel.writeString handles null strings itself, so the remaining ten fields need no
        // presence flags.
        out.writeString(this.industry);
        out.writeString(this.description);
        out.writeString(this.linkedin);
        out.writeString(this.twitter);
        out.writeString(this.facebook);
        out.writeString(this.email);
        out.writeString(this.phone);
        out.writeString(this.skype);
        out.writeString(this.fax);
        out.writeString(this.mobile);
    }
}
