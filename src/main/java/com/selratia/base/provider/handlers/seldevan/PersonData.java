/*
 * Holds a person's name parts, title, optional organization id and contact data, and parcels them.
 * organizationId is written as an int presence flag followed by the long only when present.
 * contactData is appended inline in ContactData's own format with no class name. The creator reads
 * the fields back in the same order.
 */
package com.selratia.base.provider.handlers.seldevan;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PersonData implements Parcelable {
    public static final Creator<PersonData> CREATOR = new PersonDataCreator();

    public static final class PersonDataCreator implements Creator<PersonData> {
        @Override
        public PersonData createFromParcel(Parcel parcel) {
            Long organizationId;
            String firstName = parcel.readString();
            String lastName = parcel.readString();
            String title = parcel.readString();
            // 0 means no organization id; any other value means a long follows, though
            // writeToParcel only ever writes 1.
            if (parcel.readInt() == 0) {
                organizationId = null;
            } else {
                organizationId = Long.valueOf(parcel.readLong());
            }
            // ContactData is read last and inline through its CREATOR, matching the direct
            // writeToParcel call at the end of this class's writeToParcel.
            return new PersonData(firstName, lastName, title, organizationId, ContactData.CREATOR.createFromParcel(parcel));
        }

        @Override
        public PersonData[] newArray(int size) {
            return new PersonData[size];
        }
    }

    private final ContactData contactData;
    private final String firstName;
    private final String lastName;
    private final Long organizationId;
    private final String title;

    public PersonData(String firstName, String lastName, String title, Long organizationId, ContactData contactData) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.title = title;
        this.organizationId = organizationId;
        this.contactData = contactData;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PersonData)) {
            return false;
        }
        PersonData personData = (PersonData) o;
        if (Intrinsics.areEqual(this.firstName, personData.firstName) && Intrinsics.areEqual(this.lastName, personData.lastName) && Intrinsics.areEqual(this.title, personData.title) && Intrinsics.areEqual(this.organizationId, personData.organizationId) && Intrinsics.areEqual(this.contactData, personData.contactData)) {
            return true;
        }
        return false;
    }

    public final ContactData getContactData() {
        return this.contactData;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final Long getOrganizationId() {
        return this.organizationId;
    }

    public final String getTitle() {
        return this.title;
    }

    public int hashCode() {
        int titleHash;
        String first = this.firstName;
        // firstName and title add 0 to the hash when null, while lastName and contactData are
        // hashed directly.
        int result = ((first == null ? 0 : first.hashCode()) * 31 + this.lastName.hashCode()) * 31;
        String titleValue = this.title;
        if (titleValue == null) {
            titleHash = 0;
        } else {
            titleHash = titleValue.hashCode();
        }
        int withTitle = (result + titleHash) * 31;
        Long orgId = this.organizationId;
        // Final combination: 31 times the accumulated hash of the first four fields, plus the
        // contactData hash.
        return this.contactData.hashCode() + ((withTitle + (orgId != null ? orgId.hashCode() : 0)) * 31);
    }

    public String toString() {
        return "PersonData(firstName=" + this.firstName + ", lastName=" + this.lastName + ", title=" + this.title + ", organizationId=" + this.organizationId + ", contactData=" + this.contactData + ")";
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.title);
        Long orgId = this.organizationId;
        if (orgId == null) {
            // The presence flag keeps null distinct from any real id, including 0.
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(orgId.longValue());
        }
        // Written inline with the same flags, so no class name precedes the contact data in the
        // parcel.
        this.contactData.writeToParcel(parcel, i);
    }
}
