/*
 * Represents the last-visit state as one of two Parcelable variants: LastVisit, which carries a
 * long id, and NoVisits, a stateless singleton. Subclasses reach the private base constructor
 * through the public marker constructor by passing null. describeContents returns 0 for both
 * variants.
 */
package com.selratia.base.ui.map.representation;

import android.os.Parcel;
import android.os.Parcelable;

import app.agenda.Builders;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.util.kotlin.BaseParcelable;

public abstract class LastVisitInfo implements BaseParcelable {

    public static final class LastVisit extends LastVisitInfo {
        public static final LastVisitCompanion Companion = new LastVisitCompanion();
        public static final Parcelable.Creator<LastVisit> CREATOR = new Parcelable.Creator() {
            @Override
            public final LastVisitInfo.LastVisit createFromParcel(Parcel source) {
                Intrinsics.checkNotNullParameter(source, "source");
                // Reads exactly the one long that writeToParcel writes, so the two must change
                // together.
                return new LastVisitInfo.LastVisit(source.readLong());
            }

            @Override
            public final LastVisitInfo.LastVisit[] newArray(int size) {
                return new LastVisitInfo.LastVisit[size];
            }
        };
        private final long talvaVioId;

        public static final class LastVisitCompanion {
        }

        public LastVisit(long talvaVioId) {
            super(null);
            this.talvaVioId = talvaVioId;
        }

        /**
         * Equality and hash depend only on talvaVioId, so two visits with the same outcome id
         * compare equal.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LastVisit)) {
                return false;
            }
            return this.talvaVioId == ((LastVisit) obj).talvaVioId;
        }

        public final long getTalvaVioId() {
            return this.talvaVioId;
        }

        public int hashCode() {
            // Hashes the same single field that equals compares, which keeps hashing consistent
            // with equality.
            return Long.hashCode(this.talvaVioId);
        }

        public String toString() {
            return Builders.appendClosing(new StringBuilder("LastVisit(talvaVioId="), this.talvaVioId, ')');
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeLong(this.talvaVioId);
        }
    }

    public static final class NoVisits extends LastVisitInfo {
        /**
         * The single shared instance. NoVisits does not override equals, so comparisons rely on
         * every holder using this object.
         */
        public static final NoVisits INSTANCE = new NoVisits();
        public static final Parcelable.Creator<NoVisits> CREATOR = new Parcelable.Creator() {
            @Override
            public final LastVisitInfo.NoVisits createFromParcel(Parcel source) {
                Intrinsics.checkNotNullParameter(source, "source");
                // Returns the singleton and reads nothing, which matches writeToParcel writing no
                // bytes. Identity comparison therefore still works after unparcelling.
                return NoVisits.INSTANCE;
            }

            @Override
            public final LastVisitInfo.NoVisits[] newArray(int size) {
                return new LastVisitInfo.NoVisits[size];
            }
        };

        private NoVisits() {
            super(null);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
        }
    }

    private LastVisitInfo() {
    }

    /**
     * The marker is ignored; it only gives subclasses a constructor they can call as super(null).
     */
    public LastVisitInfo(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
