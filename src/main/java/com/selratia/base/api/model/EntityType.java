/*
 * Enum of the three entity kinds, lead, contact and deal. It is made parcelable by writing its
 * ordinal as an int and reading it back through values(). fromResourceType converts the
 * capitalised polymorphic type names into these constants.
 */
package com.selratia.base.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.kotlin.BaseParcelable;

public enum EntityType implements BaseParcelable {
    LEAD,
    CONTACT,
    DEAL;

    public static final EntityTypeCompanion Companion = new EntityTypeCompanion();

    public static final Parcelable.Creator<EntityType> CREATOR = new Parcelable.Creator<EntityType>() {
        @Override // android.os.Parcelable.Creator
        public final EntityType createFromParcel(Parcel parcel) {
            // Reads back the ordinal written by writeToParcel, so the order of the constants must
            // match between writer and reader; an out-of-range int throws
            // ArrayIndexOutOfBoundsException.
            return EntityType.values()[parcel.readInt()];
        }

        @Override // android.os.Parcelable.Creator
        public final EntityType[] newArray(int size) {
            return new EntityType[size];
        }
    };

    /**
     * The polymorphic resource type name ("Lead", "Contact", "Deal"), matched case-sensitively.
     */
    public static EntityType fromResourceType(String resourceType) {
        switch (resourceType) {
            case "Lead":
                return LEAD;
            case "Contact":
                return CONTACT;
            case "Deal":
                return DEAL;
            default:
                // Any other string ends here, including lowercase forms such as lead; a null
                // argument throws NullPointerException from the switch instead.
                throw new IllegalArgumentException("Cannot convert polymorphic type string '" + resourceType + "' to EntityType");
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(ordinal());
    }

    public static final class EntityTypeCompanion {
    }
}
