/*
 * Groups the loaded cards with two state flags, whether filtering is active and whether the data
 * is remote only. It is a value object: equals, hashCode and toString cover all three fields. The
 * no-argument and int constructors both build an empty cards data with both flags false.
 */
package app.attributes3;

import kotlin.jvm.internal.Intrinsics;

import app.agenda.Builders;

public final class LoadedData {

    public final LoadedCardsData cardsData;
    public final boolean isFilteringActive;
    public final boolean isRemoteOnly;

    public LoadedData() {
        this(0);
    }

    public LoadedData(int flags) {
        // The cards data comes from the all-defaults constructor, so it has no ids, no cards and
        // no total.
        this(new LoadedCardsData(null, null, 7), false, false);
    }

    public LoadedData(LoadedCardsData cardsData, boolean isFilteringActive, boolean isRemoteOnly) {
        // cardsData must be non-null, and a null throws at once.
        Intrinsics.checkNotNullParameter(cardsData, "cardsData");
        this.cardsData = cardsData;
        this.isFilteringActive = isFilteringActive;
        this.isRemoteOnly = isRemoteOnly;
    }

    public final LoadedCardsData getCardsData() {
        return this.cardsData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadedData)) {
            return false;
        }
        LoadedData loadedData = (LoadedData) obj;
        return Intrinsics.areEqual(this.cardsData, loadedData.cardsData) && this.isFilteringActive == loadedData.isFilteringActive && this.isRemoteOnly == loadedData.isRemoteOnly;
    }

    @Override
    public final int hashCode() {
        // Combines all three fields, so two instances that are equal by equals hash alike.
        return Boolean.hashCode(this.isRemoteOnly) + Builders.hashBoolean(this.cardsData.hashCode() * 31, 31, this.isFilteringActive);
    }

    @Override
    public final String toString() {
        return Builders.appendAndClose(new StringBuilder("LoadedData(cardsData=").append(this.cardsData).append(", isFilteringActive=").append(this.isFilteringActive).append(", isRemoteOnly="), this.isRemoteOnly, ')');
    }
}
