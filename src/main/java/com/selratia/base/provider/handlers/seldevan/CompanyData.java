/*
 * Immutable value holding a company name, an optional parent company id and a ContactData, with
 * value equality and Parcelable support. writeToParcel and CompanyDataCreator must stay in step.
 * The layout is the name, then a 0/1 flag, then the parent id only when the flag is 1, then the
 * contact data inline in ContactData's own layout.
 */
package com.selratia.base.provider.handlers.seldevan;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class CompanyData implements Parcelable {
    public static final Parcelable.Creator<CompanyData> CREATOR = new CompanyDataCreator();
    private final String companyName;
    private final ContactData contactData;
    private final Long parentCompanyId;

    public static final class CompanyDataCreator implements Parcelable.Creator {
        @Override
        public CompanyData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates the arguments left to right, so the reads follow the write order;
            // readLong runs only when the flag read just before it is nonzero.
            return new CompanyData(parcel.readString(), parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()), ContactData.CREATOR.createFromParcel(parcel));
        }

        @Override
        public Object[] newArray(int i) {
            return new CompanyData[i];
        }
    }

    /**
     * Name and contact data are required and throw if null; the parent id may be null.
     */
    public CompanyData(String companyName, Long parentCompanyId, ContactData contactData) {
        Intrinsics.checkNotNullParameter(companyName, "companyName");
        Intrinsics.checkNotNullParameter(contactData, "contactData");
        this.companyName = companyName;
        this.parentCompanyId = parentCompanyId;
        this.contactData = contactData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompanyData)) {
            return false;
        }
        CompanyData companyData = (CompanyData) other;
        // Intrinsics.areEqual treats two nulls as equal, which matters for the nullable
        // parentCompanyId.
        if (!Intrinsics.areEqual(this.companyName, companyData.companyName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parentCompanyId, companyData.parentCompanyId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contactData, companyData.contactData)) {
            return false;
        }
        return true;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final ContactData getContactData() {
        return this.contactData;
    }

    public final Long getParentCompanyId() {
        return this.parentCompanyId;
    }

    @Override
    public int hashCode() {
        // For name "a" (hash 97) and a null parent id, this gives (97*31 + 0)*31 + contact hash,
        // which is 93217 + contact hash.
        int hashCode = this.companyName.hashCode() * 31;
        Long l = this.parentCompanyId;
        return ((hashCode + (l == null ? 0 : l.hashCode())) * 31) + this.contactData.hashCode();
    }

    @Override
    public String toString() {
        return "CompanyData(companyName=" + this.companyName + ", parentCompanyId=" + this.parentCompanyId + ", contactData=" + this.contactData + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.companyName);
        Long l = this.parentCompanyId;
        if (l == null) {
            // The flag lets a null parent id round-trip; without it a reader could not tell null
            // from a stored value.
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(l);
        }
        this.contactData.writeToParcel(out, flags);
    }
}
