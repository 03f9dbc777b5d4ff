/*
 * Identifies which working list a screen shows: either an ad hoc list defined only by its entity
 * type, or a saved list keyed by its local id. The two nested classes are the only subclasses,
 * because the base constructor is private and reachable only through the marker constructor they
 * call with null. Each subclass compares by value and writes one primitive to a Parcel, which its
 * CREATOR reads back in the same form.
 */
package com.selratia.base.ui.working;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.util.kotlin.BaseParcelable;

import app.agenda.Builders;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class WorkingListIdentifier implements BaseParcelable {

    public static final class AdHocWorkingListIdentifier extends WorkingListIdentifier {
        private final EntityType entityType;
        public static final AdHocWorkingListIdentifierCompanion Companion = new AdHocWorkingListIdentifierCompanion();
        public static final Parcelable.Creator<AdHocWorkingListIdentifier> CREATOR = new Parcelable.Creator<AdHocWorkingListIdentifier>() {
            @Override
            public final WorkingListIdentifier.AdHocWorkingListIdentifier createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "source");
                // Rebuilds the identifier from the ordinal written by writeToParcel. The
                // EntityType constant order must match on both sides, and an ordinal past the end
                // throws ArrayIndexOutOfBoundsException.
                return new WorkingListIdentifier.AdHocWorkingListIdentifier(EntityType.values()[parcel.readInt()]);
            }

            @Override
            public final WorkingListIdentifier.AdHocWorkingListIdentifier[] newArray(int size) {
                return new WorkingListIdentifier.AdHocWorkingListIdentifier[size];
            }
        };

        public static final class AdHocWorkingListIdentifierCompanion {
        }

        public AdHocWorkingListIdentifier(EntityType entityType) {
            super(null);
            Intrinsics.checkNotNullParameter(entityType, "entityType");
            this.entityType = entityType;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AdHocWorkingListIdentifier)) {
                return false;
            }
            // Enum constants are singletons, so a reference comparison is enough; ad hoc lists of
            // the same entity type count as the same list.
            return this.entityType == ((AdHocWorkingListIdentifier) obj).entityType;
        }

        public final EntityType getEntityType() {
            return this.entityType;
        }

        @Override
        public int hashCode() {
            return this.entityType.hashCode();
        }

        @Override
        public String toString() {
            return "AdHocWorkingListIdentifier(entityType=" + this.entityType + ')';
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "dest");
            // Stores the ordinal rather than the name, so reordering the EntityType constants
            // changes what an already written parcel decodes to.
            parcel.writeInt(this.entityType.ordinal());
        }
    }

    public static final class ProperWorkingListIdentifier extends WorkingListIdentifier {
        private final long id;
        public static final ProperWorkingListIdentifierCompanion Companion = new ProperWorkingListIdentifierCompanion();
        public static final Parcelable.Creator<ProperWorkingListIdentifier> CREATOR = new Parcelable.Creator<ProperWorkingListIdentifier>() {
            @Override
            public final WorkingListIdentifier.ProperWorkingListIdentifier createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "source");
                return new WorkingListIdentifier.ProperWorkingListIdentifier(parcel.readLong());
            }

            @Override
            public final WorkingListIdentifier.ProperWorkingListIdentifier[] newArray(int size) {
                return new WorkingListIdentifier.ProperWorkingListIdentifier[size];
            }
        };

        public static final class ProperWorkingListIdentifierCompanion {
        }

        /**
         * Any long is accepted, including zero or negative values; equality and hashing use it
         * unchanged.
         */
        public ProperWorkingListIdentifier(long listId) {
            super(null);
            this.id = listId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProperWorkingListIdentifier)) {
                return false;
            }
            return this.id == ((ProperWorkingListIdentifier) obj).id;
        }

        public final long getId() {
            return this.id;
        }

        @Override
        public int hashCode() {
            // Long.hashCode folds the high and low 32 bits together, so ids beyond the int range
            // still spread across buckets.
            return Long.hashCode(this.id);
        }

        @Override
        public String toString() {
            return Builders.appendClosing(new StringBuilder("ProperWorkingListIdentifier(id="), this.id, ')');
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "dest");
            parcel.writeLong(this.id);
        }

        /**
         * Keys on localId, so two WorkingList objects sharing a localId yield equal identifiers
         * whatever else differs.
         */
        public ProperWorkingListIdentifier(WorkingList workingList) {
            this(workingList.localId);
        }
    }

    private WorkingListIdentifier() {
    }

    /**
     * Marker constructor through which the nested subclasses reach the private constructor; they
     * pass null.
     */
    public WorkingListIdentifier(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
