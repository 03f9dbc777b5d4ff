/*
 * Immutable value describing one applied attribute for display: its primary and secondary names,
 * its sorting and filtering view data, and three display flags. equals compares every field and
 * hashCode folds them in a fixed order with multiplier 31, so instances built from equal values
 * compare equal and hash alike. toString prints each field by name, in the same order as the
 * constructor parameters.
 */
package app.workinglist2;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import app.attributes2.AttributeSupport;


import hashing.HashCodes;

public final class AppliedAttributeViewData {
    public final AttributeSupport attribute;
    public final String attributeDisplayName;
    public final String attributeSecondaryDisplayName;
    public final FilteringViewData filteringViewData;
    public final boolean isFilteringEnabled;
    public final boolean isRemovable;
    public final boolean shouldShowAsSaved;
    public final ObleTorActionIcon sortingViewData;

    /**
     * Only attributeDisplayName is null-checked here; the secondary name, filtering data and the
     * other references are stored as given.
     */
    public AppliedAttributeViewData(AttributeSupport attribute, String attributeDisplayName, String attributeSecondaryDisplayName, ObleTorActionIcon sortingViewData, FilteringViewData filteringViewData, boolean shouldShowAsSaved, boolean isFilteringEnabled, boolean isRemovable) {
        Intrinsics.checkNotNullParameter(attributeDisplayName, "attributeDisplayName");
        this.attribute = attribute;
        this.attributeDisplayName = attributeDisplayName;
        this.attributeSecondaryDisplayName = attributeSecondaryDisplayName;
        this.sortingViewData = sortingViewData;
        this.filteringViewData = filteringViewData;
        this.shouldShowAsSaved = shouldShowAsSaved;
        this.isFilteringEnabled = isFilteringEnabled;
        this.isRemovable = isRemovable;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppliedAttributeViewData)) {
            return false;
        }
        AppliedAttributeViewData appliedAttributeViewData = (AppliedAttributeViewData) obj;
        if (!Intrinsics.areEqual(this.attribute, appliedAttributeViewData.attribute)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.attributeDisplayName, appliedAttributeViewData.attributeDisplayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.attributeSecondaryDisplayName, appliedAttributeViewData.attributeSecondaryDisplayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sortingViewData, appliedAttributeViewData.sortingViewData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filteringViewData, appliedAttributeViewData.filteringViewData)) {
            return false;
        }
        // The three flags are compared last, as plain booleans, after every reference field has
        // matched.
        return this.shouldShowAsSaved == appliedAttributeViewData.shouldShowAsSaved && this.isFilteringEnabled == appliedAttributeViewData.isFilteringEnabled && this.isRemovable == appliedAttributeViewData.isRemovable;
    }

    public final int hashCode() {
        // attribute and sortingViewData are dereferenced directly, so both must be non-null before
        // the object is hashed, while equals tolerates nulls through areEqual.
        int displayNameHash = HashCodes.addHash(this.attribute.hashCode() * 31, 31, this.attributeDisplayName);
        String secondaryDisplayName = this.attributeSecondaryDisplayName;
        // A null secondary name contributes 0, matching equals, which treats two null names as
        // equal; sortingViewData is then added and the total multiplied by 31.
        int hashCode = (this.sortingViewData.hashCode() + ((displayNameHash + (secondaryDisplayName == null ? 0 : secondaryDisplayName.hashCode())) * 31)) * 31;
        FilteringViewData filteringViewData = this.filteringViewData;
        // filteringViewData contributes 0 when null; addHash then folds in shouldShowAsSaved and
        // then isFilteringEnabled, and isRemovable is added last without a further multiply.
        return Boolean.hashCode(this.isRemovable) + HashCodes.addHash(HashCodes.addHash((hashCode + (filteringViewData != null ? filteringViewData.hashCode() : 0)) * 31, 31, this.shouldShowAsSaved), 31, this.isFilteringEnabled);
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("AppliedAttributeViewData(attribute=");
        sb2.append(this.attribute);
        sb2.append(", attributeDisplayName=");
        sb2.append(this.attributeDisplayName);
        sb2.append(", attributeSecondaryDisplayName=");
        sb2.append(this.attributeSecondaryDisplayName);
        sb2.append(", sortingViewData=");
        sb2.append(this.sortingViewData);
        sb2.append(", filteringViewData=");
        sb2.append(this.filteringViewData);
        sb2.append(", shouldShowAsSaved=");
        sb2.append(this.shouldShowAsSaved);
        sb2.append(", isFilteringEnabled=");
        sb2.append(this.isFilteringEnabled);
        sb2.append(", isRemovable=");
        // Builders.finish is given the last flag and ')' to close the text.
        return Builders.finish(sb2, this.isRemovable, ')');
    }
}
