/*
 * Holds three lists of matched custom field values, one each for deal, person and company, and
 * carries them through an Android Parcel. writeToParcel writes each list as an int count followed
 * by that many parcelables, in deal, person, company order. The Parcel constructor reads them back
 * through readCustomFields in that same order, so both sides must change together. equals compares
 * the three lists slot by slot, and hashCode combines the same three lists.
 */
package com.selratia.base.ui.things.lead.conversion;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.kotlin.BaseParcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;
import hashing.HashCodes;

public final class LeadCustomFieldsMapping implements BaseParcelable {

    /**
     * Creator that Android uses to rebuild instances; createFromParcel hands the parcel to the
     * Parcel constructor, which does the actual reading.
     */
    public static final Creator<LeadCustomFieldsMapping> CREATOR = new Creator<LeadCustomFieldsMapping>() {
        @Override
        public LeadCustomFieldsMapping createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new LeadCustomFieldsMapping(source);
        }

        @Override
        public LeadCustomFieldsMapping[] newArray(int size) {
            return new LeadCustomFieldsMapping[size];
        }
    };

    public static final LeadCustomFieldsMapping.LeadCustomFieldsMappingCompanion Companion =
            new LeadCustomFieldsMapping.LeadCustomFieldsMappingCompanion();

    /**
     * All three lists must be non-null, since checkNotNullParameter throws otherwise; the lists
     * are kept as the given references.
     */
    public LeadCustomFieldsMapping(final List<MatchedCustomFieldToValue> dealCustomFields,
                                   final List<MatchedCustomFieldToValue> personCustomFields,
                                   final List<MatchedCustomFieldToValue> companyCustomFields) {
        Intrinsics.checkNotNullParameter(dealCustomFields, "dealCustomFields");
        Intrinsics.checkNotNullParameter(personCustomFields, "personCustomFields");
        Intrinsics.checkNotNullParameter(companyCustomFields, "companyCustomFields");
        this.dealCustomFields = dealCustomFields;
        this.personCustomFields = personCustomFields;
        this.companyCustomFields = companyCustomFields;
    }

    public LeadCustomFieldsMapping(Parcel parcel) {
        // Java evaluates these arguments left to right, so the three reads consume the deal,
        // person and company lists in the order writeToParcel wrote them.
        this(readCustomFields(parcel), readCustomFields(parcel), readCustomFields(parcel));
    }

    // Reads a size-prefixed list of non-null custom field parcelables.
    private static List<MatchedCustomFieldToValue> readCustomFields(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The count is the size prefix written by writeToParcel; zero gives an empty list, and a
        // negative value makes the ArrayList constructor throw.
        int count = parcel.readInt();
        ArrayList result = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            Parcelable parcelable = parcel.readParcelable(MatchedCustomFieldToValue.class.getClassLoader());
            // A null entry fails here, so the returned list never contains null.
            Intrinsics.checkNotNull(parcelable);
            result.add(parcelable);
        }
        return result;
    }

    private final List<MatchedCustomFieldToValue> dealCustomFields;
    private final List<MatchedCustomFieldToValue> personCustomFields;
    private final List<MatchedCustomFieldToValue> companyCustomFields;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LeadCustomFieldsMapping)) {
            return false;
        }
        LeadCustomFieldsMapping mapping = (LeadCustomFieldsMapping) o;
        if (!Intrinsics.areEqual(dealCustomFields, mapping.dealCustomFields)) {
            return false;
        }
        if (!Intrinsics.areEqual(personCustomFields, mapping.personCustomFields)) {
            return false;
        }
        if (!Intrinsics.areEqual(companyCustomFields, mapping.companyCustomFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the deal list's hash times 31, folds in the person list through
        // HashCodes.addHash, then adds the company list's hash, so it draws on the same three
        // fields as equals.
        int result = HashCodes.addHash(dealCustomFields.hashCode() * 31, 31, personCustomFields);
        return companyCustomFields.hashCode() + result;
    }

    @Override
    public String toString() {
        return Builders.appendAndClose(new StringBuilder("LeadCustomFieldsMapping(dealCustomFields=")
                .append(dealCustomFields).append(", personCustomFields=").append(personCustomFields)
                .append(", companyCustomFields="), companyCustomFields, ')');
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");

        // Each list is written as its size followed by each of its elements, which is the layout
        // readCustomFields expects.
        List dealCustomFields = this.dealCustomFields;
        dest.writeInt(dealCustomFields.size());
        Iterator iterator = dealCustomFields.iterator();

        Object e;
        while (iterator.hasNext()) {
            e = iterator.next();
            // Elements are written with flags 0, not with the flags passed to this method.
            dest.writeParcelable((Parcelable) e, 0);
        }

        List personCustomFields = this.personCustomFields;
        dest.writeInt(personCustomFields.size());
        iterator = personCustomFields.iterator();

        while (iterator.hasNext()) {
            e = iterator.next();
            dest.writeParcelable((Parcelable) e, 0);
        }

        List companyCustomFields = this.companyCustomFields;
        dest.writeInt(companyCustomFields.size());
        iterator = companyCustomFields.iterator();

        while (iterator.hasNext()) {
            e = iterator.next();
            dest.writeParcelable((Parcelable) e, 0);
        }

    }

    public static final class LeadCustomFieldsMappingCompanion {
    }
}
