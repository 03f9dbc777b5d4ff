/*
 * Holds a display string and an icon resource id in final fields, compared by value: equals and
 * hashCode both use the two fields, and toString prints them.
 */
package app.hybridcenters.namefilter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Count and icon of one actionable item shown on a working center card.
 */
public final class CenterCardActionableItem {
    public final String value;
    public final int iconResId;

    public CenterCardActionableItem(String value, int iconResId) {
        // A null value throws here, so equals and hashCode never see a null value.
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
        this.iconResId = iconResId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CenterCardActionableItem)) {
            return false;
        }
        CenterCardActionableItem centerCardActionableItem = (CenterCardActionableItem) other;
        return Intrinsics.areEqual(this.value, centerCardActionableItem.value) && this.iconResId == centerCardActionableItem.iconResId;
    }

    @Override
    public final int hashCode() {
        // Combines both fields so equal items hash alike, e.g. value "3" (hash 51) with icon 7
        // gives 51 * 31 + 7 = 1588.
        return Integer.hashCode(this.iconResId) + (this.value.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CenterCardActionableItem(value=" + this.value + ", iconResId=" + this.iconResId + ")";
    }
}
