/*
 * Immutable value holding a LastVisitInfo together with an integer percentages and count, with
 * equality, hashing and the string form over all three fields.
 */
package app.geo.map;

import com.selratia.base.ui.map.representation.LastVisitInfo;

import kotlin.jvm.internal.Intrinsics;

public final class SecondaryItem {
    public final LastVisitInfo lastVisitInfo;
    public final int percentages;
    public final int count;

    public SecondaryItem(LastVisitInfo lastVisitInfo, int percentages, int count) {
        // lastVisitInfo must be non-null: the check throws otherwise, which lets equals and
        // hashCode use it without a null test.
        Intrinsics.checkNotNullParameter(lastVisitInfo, "lastVisitInfo");
        this.lastVisitInfo = lastVisitInfo;
        this.percentages = percentages;
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SecondaryItem)) {
            return false;
        }
        SecondaryItem that = (SecondaryItem) other;
        if (!Intrinsics.areEqual(this.lastVisitInfo, that.lastVisitInfo)) {
            return false;
        }
        if (this.percentages != that.percentages) {
            return false;
        }
        if (this.count != that.count) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order. For a lastVisitInfo hash h, percentages 40 and
        // count 3, the result is (31*h + 40)*31 + 3, computed with int overflow.
        int result = lastVisitInfo.hashCode();
        result = 31 * result + (Integer.hashCode(percentages));
        result = 31 * result + (Integer.hashCode(count));
        return result;
    }

    @Override
    public String toString() {
        return "SecondaryItem(lastVisitInfo=" + this.lastVisitInfo + ", percentages=" + this.percentages + ", count=" + this.count + ")";
    }
}
