/*
 * Immutable, parcelable set of inputs for an online lead conversion: the lead's local id, the
 * owner id, optional deal, person, company and task data, and the required custom field values.
 * writeToParcel and ParcelCreator.createFromParcel must agree on one field order: the two longs,
 * then each optional part as an int flag (0 when null, 1 when present) followed by that part's own
 * parcel data. customFields is the exception and is written with no flag, because the constructor
 * rejects null for it. equals, hashCode and toString cover all seven fields, and null optional
 * parts compare equal to each other.
 */
package com.selratia.base.ui.things.lead.conversion.onlineconversion;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.provider.handlers.seldevan.CompanyData;
import com.selratia.base.provider.handlers.seldevan.CustomFieldsData;
import com.selratia.base.provider.handlers.seldevan.DealData;
import com.selratia.base.provider.handlers.seldevan.PersonData;
import com.selratia.base.ui.things.lead.conversion.TaskData;

import hashing.HashCodes;

public final class OnlineConversionInput implements Parcelable {
    /**
     * Parcelable requires this static CREATOR field; Android uses it to rebuild instances read
     * from a Parcel.
     */
    public static final Parcelable.Creator<OnlineConversionInput> CREATOR = new ParcelCreator();

    private final long leadLocalId;

    private final long owner;

    private final DealData deal;

    private final PersonData person;

    private final CompanyData company;

    private final CustomFieldsData customFields;

    private final TaskData task;

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in exactly the order writeToParcel writes. For example, a parcel holding two
            // longs, then 0, 1 plus person data, 0, the custom fields, and 0 gives an input with
            // only a person, no deal, company or task, and no task.
            return new OnlineConversionInput(parcel.readLong(), parcel.readLong(),
                    (parcel.readInt() == 0 ? null : DealData.CREATOR.createFromParcel(parcel)),
                    (parcel.readInt() == 0 ? null : PersonData.CREATOR.createFromParcel(parcel)),
                    (parcel.readInt() == 0 ? null : CompanyData.CREATOR.createFromParcel(parcel)),
                    CustomFieldsData.CREATOR.createFromParcel(parcel),
                    (parcel.readInt() != 0 ? TaskData.CREATOR.createFromParcel(parcel) : null));
        }

        @Override
        public final Object[] newArray(int size) {
            return new OnlineConversionInput[size];
        }
    }

    public OnlineConversionInput(long leadLocalId, long owner, DealData deal, PersonData person, CompanyData company, CustomFieldsData customFields, TaskData task) {
        // customFields is the only reference checked here; deal, person, company and task may each
        // be null.
        Intrinsics.checkNotNullParameter(customFields, "customFields");
        this.leadLocalId = leadLocalId;
        this.owner = owner;
        this.deal = deal;
        this.person = person;
        this.company = company;
        this.customFields = customFields;
        this.task = task;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnlineConversionInput)) {
            return false;
        }
        OnlineConversionInput onlineConversionInput = (OnlineConversionInput) obj;
        return this.leadLocalId == onlineConversionInput.leadLocalId && this.owner == onlineConversionInput.owner && Intrinsics.areEqual(this.deal, onlineConversionInput.deal) && Intrinsics.areEqual(this.person, onlineConversionInput.person) && Intrinsics.areEqual(this.company, onlineConversionInput.company) && Intrinsics.areEqual(this.customFields, onlineConversionInput.customFields) && Intrinsics.areEqual(this.task, onlineConversionInput.task);
    }

    public final CompanyData getCompany() {
        return company;
    }

    public final CustomFieldsData getCustomFields() {
        return customFields;
    }

    public final DealData getDeal() {
        return deal;
    }

    public final long getLeadLocalId() {
        return leadLocalId;
    }

    public final long getOwner() {
        return owner;
    }

    public final PersonData getPerson() {
        return person;
    }

    public final TaskData getTask() {
        return task;
    }

    @Override
    public int hashCode() {
        // Starts from the two ids and then folds in each object field in declaration order,
        // multiplying by 31 at each step, with a null optional part counting as 0.
        int combined = HashCodes.combineLong(Long.hashCode(this.leadLocalId) * 31, 31, this.owner);
        DealData dealData = this.deal;
        int hashCode = (combined + (dealData == null ? 0 : dealData.hashCode())) * 31;
        PersonData personData = this.person;
        int hashCode2 = (hashCode + (personData == null ? 0 : personData.hashCode())) * 31;
        CompanyData companyData = this.company;
        // customFields is hashed without a null check because the constructor guarantees it is
        // present.
        int hashCode3 = (this.customFields.hashCode() + ((hashCode2 + (companyData == null ? 0 : companyData.hashCode())) * 31)) * 31;
        TaskData taskData = this.task;
        return hashCode3 + (taskData != null ? taskData.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "OnlineConversionInput(leadLocalId=" + this.leadLocalId + ", owner=" + this.owner + ", deal=" + this.deal + ", person=" + this.person + ", company=" + this.company + ", customFields=" + this.customFields + ", task=" + this.task + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Any change to the order of these writes must be mirrored in
        // ParcelCreator.createFromParcel, or every later field is read from the wrong bytes.
        parcel.writeLong(this.leadLocalId);
        parcel.writeLong(this.owner);
        DealData dealData = this.deal;
        if (dealData == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            dealData.writeToParcel(parcel, flags);
        }
        PersonData personData = this.person;
        if (personData == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            personData.writeToParcel(parcel, flags);
        }
        CompanyData companyData = this.company;
        if (companyData == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            companyData.writeToParcel(parcel, flags);
        }
        // No presence flag is written here, matching the unconditional read in createFromParcel.
        this.customFields.writeToParcel(parcel, flags);
        TaskData taskData = this.task;
        if (taskData == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            taskData.writeToParcel(parcel, flags);
        }
    }
}
