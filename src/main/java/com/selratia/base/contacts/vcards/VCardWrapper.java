package com.selratia.base.contacts.vcards;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import com.selratia.base.util.kotlin.BaseParcelable;

/**
 * Parcelable value holding the vCard fields used by the import screens. Every field may be null.
 */
public final class VCardWrapper implements BaseParcelable {

    public static final class Companion {
    }

    public static final Companion Companion = new Companion();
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
    private final String companyName;
    private final String email;
    private final String fax;
    private final String firstName;
    private final String lastName;
    private final String mobile;
    private final String phone;

    public VCardWrapper(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    private VCardWrapper(Parcel parcel) {
        // Fields are read in the same order writeToParcel writes them; changing one order without
        // the other shifts the values into the wrong fields.
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    public VCardWrapper(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        this.firstName = str;
        this.lastName = str2;
        this.email = str3;
        this.phone = str4;
        this.mobile = str5;
        this.fax = str6;
        this.companyName = str7;
    }

    @Override
    public final int describeContents() {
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
        // Two cards are equal only when all seven fields match, with null counted equal to null.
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
        String str = this.firstName;
        int i = 0;
        int hashCode = ((str == null ? 0 : str.hashCode()) * 31) + (this.lastName == null ? 0 : this.lastName.hashCode());
        String str2 = this.email;
        int hashCode2 = (((hashCode * 31) + (str2 == null ? 0 : str2.hashCode())) * 31) + (this.phone == null ? 0 : this.phone.hashCode());
        String str3 = this.mobile;
        int hashCode3 = (((hashCode2 * 31) + (str3 == null ? 0 : str3.hashCode())) * 31) + (this.fax == null ? 0 : this.fax.hashCode());
        String str4 = this.companyName;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return (hashCode3 * 31) + i;
    }

    public final boolean isOrganisation() {
        boolean z = false;
        // A card counts as an organisation only when it has a company and neither name part; a
        // card with a company and a first name counts as a person.
        if (this.companyName != null && this.firstName == null && this.lastName == null) {
            z = true;
        }
        return z;
    }

    @Override
    public final String toString() {
        // Null fields print as "null".
        return Builders.appendClosing(new StringBuilder("VCardWrapper(firstName=").append(this.firstName).append(", lastName=")
                .append(this.lastName).append(", email=").append(this.email).append(", phone=").append(this.phone).append(", mobile=")
                .append(this.mobile).append(", fax=").append(this.fax).append(", companyName="), this.companyName, ')');
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // The write order here must match the read order in the Parcel constructor.
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.email);
        parcel.writeString(this.phone);
        parcel.writeString(this.mobile);
        parcel.writeString(this.fax);
        parcel.writeString(this.companyName);
    }
}
