/*
 * Holds three lists of field-name/value pairs, one each for deals, persons and companies. The
 * parcel format is three sections in the fixed order deal, person, company. Each section is an int
 * count followed by that many entries written with writeParcelable. The parcel constructor reads
 * the sections back in the same order and rejects null entries. The companion class has no
 * members.
 */
package com.selratia.base.provider.handlers.seldevan;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.kotlin.BaseParcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CustomFieldsData implements BaseParcelable {

    public static final class CustomFieldsDataCompanion {
    }

    public static final Creator<CustomFieldsData> CREATOR;
    public static final CustomFieldsDataCompanion Companion = new CustomFieldsDataCompanion();

    static {
        CREATOR = new Creator<CustomFieldsData>() {

            @Override
            public CustomFieldsData createFromParcel(Parcel parcel) {
                return new CustomFieldsData(parcel);
            }

            @Override
            public CustomFieldsData[] newArray(int size) {
                return new CustomFieldsData[size];
            }
        };
    }

    private final List<CustomFieldToValue> companyCustomFields;
    private final List<CustomFieldToValue> dealCustomFields;
    private final List<CustomFieldToValue> personCustomFields;

    /**
     * The lists are kept exactly as passed.
     */
    public CustomFieldsData(List<CustomFieldToValue> dealCustomFields, List<CustomFieldToValue> personCustomFields, List<CustomFieldToValue> companyCustomFields) {
        this.dealCustomFields = dealCustomFields;
        this.personCustomFields = personCustomFields;
        this.companyCustomFields = companyCustomFields;
    }

    public CustomFieldsData(Parcel parcel) {
        // Sections must be consumed in the order writeToParcel produced them; for lists of sizes
        // 2, 0 and 1 the parcel holds int 2, two entries, int 0, int 1, one entry.
        int dealCount = parcel.readInt();
        // The count is used as the initial capacity; a negative count would make the ArrayList
        // constructor throw IllegalArgumentException.
        List dealList = new ArrayList(dealCount);
        for (int i = 0; i < dealCount; i++) {
            Parcelable parcelable = parcel.readParcelable(CustomFieldToValue.class.getClassLoader());
            // A null entry stops construction with an exception rather than being stored in the
            // list.
            Intrinsics.checkNotNull(parcelable);
            dealList.add(parcelable);
        }
        int personCount = parcel.readInt();
        List personList = new ArrayList(personCount);
        for (int i = 0; i < personCount; i++) {
            Parcelable parcelable = parcel.readParcelable(CustomFieldToValue.class.getClassLoader());
            Intrinsics.checkNotNull(parcelable);
            personList.add(parcelable);
        }
        int companyCount = parcel.readInt();
        List companyList = new ArrayList(companyCount);
        for (int i = 0; i < companyCount; i++) {
            Parcelable parcelable = parcel.readParcelable(CustomFieldToValue.class.getClassLoader());
            Intrinsics.checkNotNull(parcelable);
            companyList.add(parcelable);
        }
        this.dealCustomFields = dealList;
        this.personCustomFields = personList;
        this.companyCustomFields = companyList;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CustomFieldsData)) {
            return false;
        }
        CustomFieldsData customFieldsData = (CustomFieldsData) o;
        // Lists are compared one category at a time, element by element in order.
        if (Intrinsics.areEqual(this.dealCustomFields, customFieldsData.dealCustomFields) && Intrinsics.areEqual(this.personCustomFields, customFieldsData.personCustomFields) && Intrinsics.areEqual(this.companyCustomFields, customFieldsData.companyCustomFields)) {
            return true;
        }
        return false;
    }

    public final List<CustomFieldToValue> getCompanyCustomFields() {
        return this.companyCustomFields;
    }

    public final List<CustomFieldToValue> getDealCustomFields() {
        return this.dealCustomFields;
    }

    public final List<CustomFieldToValue> getPersonCustomFields() {
        return this.personCustomFields;
    }

    public int hashCode() {
        // Expands to 961 * deal hash + 31 * person hash + company hash, with int overflow wrapping
        // silently.
        return this.companyCustomFields.hashCode() + ((this.dealCustomFields.hashCode() * 31 + this.personCustomFields.hashCode()) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("CustomFieldsData(dealCustomFields=");
        sb.append(this.dealCustomFields);
        sb.append(", personCustomFields=");
        sb.append(this.personCustomFields);
        sb.append(", companyCustomFields=");
        return sb.append(this.companyCustomFields).append(')').toString();
    }

    public void writeToParcel(Parcel parcel, int i) {
        List<CustomFieldToValue> dealList = this.dealCustomFields;
        // The size must be written before the entries, because the reader allocates and loops on
        // this count.
        parcel.writeInt(dealList.size());
        for (CustomFieldToValue field : dealList) {
            // The incoming flags are not passed on; each entry is written with flags 0, along with
            // its class name, which the readParcelable call in the parcel constructor expects.
            parcel.writeParcelable(field, 0);
        }
        List<CustomFieldToValue> personList = this.personCustomFields;
        parcel.writeInt(personList.size());
        for (CustomFieldToValue field : personList) {
            parcel.writeParcelable(field, 0);
        }
        List<CustomFieldToValue> companyList = this.companyCustomFields;
        parcel.writeInt(companyList.size());
        for (CustomFieldToValue field : companyList) {
            parcel.writeParcelable(field, 0);
        }
    }
}
