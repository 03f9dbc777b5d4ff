/*
 * Holds the seven text fields taken from a vCard (first and last name, email, phone, mobile, fax,
 * company name) as an immutable value that can pass between activities in a Parcel. Equality and
 * hashing use all seven fields and accept nulls. The Parcel format is the fields written in
 * constructor order and read back the same way by CREATOR. isOrganisation decides whether the card
 * stands for a company alone.
 */
package com.selratia.base.contacts.vcards;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import com.selratia.base.util.kotlin.BaseParcelable;

public final class VCardWrapper implements BaseParcelable {

    public static final class Companion {
    }

    public static final Companion Companion = new Companion();
    /**
     * createFromParcel reads the seven strings back through the Parcel constructor, passing a null
     * marker.
     */
    public static final Parcelable.Creator<VCardWrapper> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            return new VCardWrapper(parcel, null);
        }
        @Override
        public final Object[] newArray(int size) {
            return new VCardWrapper[size];
        }
    };
    /**
     * Any field may be null; equals, hashCode, toString, isOrganisation and the Parcel code all
     * accept null.
     */
    private final String companyName;
    private final String email;
    private final String fax;
    private final String firstName;
    private final String lastName;
    private final String mobile;
    private final String phone;

    /**
     * Ignores the marker and reads the fields from the Parcel.
     */
    public VCardWrapper(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    private VCardWrapper(Parcel parcel) {
        // Java evaluates arguments left to right, so the reads follow the order writeToParcel
        // writes them: first name, last name, email, phone, mobile, fax, company name. Changing
        // either order shuffles fields across a Parcel round trip.
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    /**
     * The parameter order here is the order the Parcel read relies on.
     */
    public VCardWrapper(String cardFirstName, String cardLastName, String cardEmail, String cardPhone, String cardMobile, String cardFax, String cardCompanyName) {
        this.firstName = cardFirstName;
        this.lastName = cardLastName;
        this.email = cardEmail;
        this.phone = cardPhone;
        this.mobile = cardMobile;
        this.fax = cardFax;
        this.companyName = cardCompanyName;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VCardWrapper)) {
            return false;
        }
        VCardWrapper vCardWrapper = (VCardWrapper) o;
        // Intrinsics.areEqual is null-safe, so two null fields count as equal, and one differing
        // field makes the wrappers unequal.
        if (!Intrinsics.areEqual(this.firstName, vCardWrapper.firstName) || !Intrinsics.areEqual(this.lastName, vCardWrapper.lastName) || !Intrinsics.areEqual(this.email, vCardWrapper.email) || !Intrinsics.areEqual(this.phone, vCardWrapper.phone) || !Intrinsics.areEqual(this.mobile, vCardWrapper.mobile) || !Intrinsics.areEqual(this.fax, vCardWrapper.fax) || !Intrinsics.areEqual(this.companyName, vCardWrapper.companyName)) {
            return false;
        }
        return true;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFax() {
        return this.fax;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getPhone() {
        return this.phone;
    }

    @Override
    public final int hashCode() {
        String firstNameValue = this.firstName;
        int companyNameHash = 0;
        // Each field is folded in as hash * 31 + field hash, with 0 for null, in constructor
        // order, so equal wrappers hash alike. With only companyName "A" set, every earlier step
        // yields 0 and the result is 0 * 31 + 65 = 65; larger values simply wrap on int overflow.
        int hashCode = ((firstNameValue == null ? 0 : firstNameValue.hashCode()) * 31) + (this.lastName == null ? 0 : this.lastName.hashCode());
        String emailValue = this.email;
        int hashCode2 = (((hashCode * 31) + (emailValue == null ? 0 : emailValue.hashCode())) * 31) + (this.phone == null ? 0 : this.phone.hashCode());
        String mobileValue = this.mobile;
        int hashCode3 = (((hashCode2 * 31) + (mobileValue == null ? 0 : mobileValue.hashCode())) * 31) + (this.fax == null ? 0 : this.fax.hashCode());
        String companyNameValue = this.companyName;
        if (companyNameValue != null) {
            companyNameHash = companyNameValue.hashCode();
        }
        return (hashCode3 * 31) + companyNameHash;
    }

    public final boolean isOrganisation() {
        boolean isCompanyCard = false;
        // A card is a company only when it has a company name and neither name part. For example,
        // first name "Ann" plus company "Co" gives false, while company "Co" alone gives true.
        if (this.companyName != null && this.firstName == null && this.lastName == null) {
            isCompanyCard = true;
        }
        return isCompanyCard;
    }

    @Override
    public final String toString() {
        // Lists the fields in constructor order; the helper receives the company name and the
        // closing character last.
        return Builders.appendClosing(new StringBuilder("VCardWrapper(firstName=").append(this.firstName).append(", lastName=")
                .append(this.lastName).append(", email=").append(this.email).append(", phone=").append(this.phone).append(", mobile=")
                .append(this.mobile).append(", fax=").append(this.fax).append(", companyName="), this.companyName, ')');
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // The write order must match the read order in the private Parcel constructor.
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.email);
        parcel.writeString(this.phone);
        parcel.writeString(this.mobile);
        parcel.writeString(this.fax);
        parcel.writeString(this.companyName);
    }
}
