/*
 * Immutable pair of flags that choose whether contacts and deals are included, and that can be
 * passed between Android components as a Parcelable. Equality, the hash code and the text form all
 * cover both flags. The parcel stores them as two ints in a fixed order that CREATOR reads back in
 * the same order.
 */
package com.selratia.base.feeder.provider;

import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityPropagationFilterSettings implements android.os.Parcelable {

    private final boolean includeContacts;
    private final boolean includeDeals;

    public ActivityPropagationFilterSettings(boolean includeContacts, boolean includeDeals) {
        this.includeContacts = includeContacts;
        this.includeDeals = includeDeals;
    }

    public final boolean getIncludeContacts() {
        return this.includeContacts;
    }

    public final boolean getIncludeDeals() {
        return this.includeDeals;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // Each flag is written as 1 or 0, contacts first; createFromParcel must read them in this
        // same order.
        out.writeInt(this.includeContacts ? 1 : 0);
        out.writeInt(this.includeDeals ? 1 : 0);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActivityPropagationFilterSettings)) {
            return false;
        }
        ActivityPropagationFilterSettings settings = (ActivityPropagationFilterSettings) o;
        if (this.includeContacts != settings.includeContacts) {
            return false;
        } else {
            return this.includeDeals == settings.includeDeals;
        }
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. So (true, false) hashes to 1231
        // * 31 + 1237 = 39398, and (false, true) to 1237 * 31 + 1231 = 39578.
        int result = Boolean.hashCode(this.includeContacts);
        result = result * 31 + Boolean.hashCode(this.includeDeals);
        return result;
    }

    public String toString() {
        return "ActivityPropagationFilterSettings(includeContacts=" + this.includeContacts + ", includeDeals=" + this.includeDeals + ')';
    }

    public static final class Creator implements Parcelable.Creator<ActivityPropagationFilterSettings> {
        @Override
        public ActivityPropagationFilterSettings createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the first int read becomes
            // includeContacts; any nonzero value counts as true.
            return new ActivityPropagationFilterSettings(parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        public ActivityPropagationFilterSettings[] newArray(int size) {
            return new ActivityPropagationFilterSettings[size];
        }
    }

    /**
     * Android finds the parcel factory through this public static field named CREATOR.
     */
    public static final Parcelable.Creator<ActivityPropagationFilterSettings> CREATOR = new Creator();
}
