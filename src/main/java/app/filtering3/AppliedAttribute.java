/*
 * Immutable value holding one attribute as applied to a list: its AttributeSupport, an optional
 * sort direction, a raw list of filter values and four flags. equals and hashCode cover all seven
 * fields, so two instances built from equal parts are interchangeable in sets, maps and
 * comparisons of the lists that WorkingListManager.getAppliedAttributes emits.
 */
package app.filtering3;

import app.agenda.Builders;
import app.attributes2.AttributeSupport;
import filters.ListItemEntry;

import java.util.ArrayList;

public final class AppliedAttribute {
    public final AttributeSupport attribute;
    public final ListItemEntry.SortDirection sorting;
    /**
     * Raw list compared with ArrayList.equals, so both element order and element equality matter.
     * It is stored as given, so later changes to that list also change this object's equality and
     * hash.
     */
    public final ArrayList filtering;
    public final boolean isSaved;
    public final boolean isFilteringEnabled;
    public final boolean isSortable;
    public final boolean isRemovable;

    public AppliedAttribute(AttributeSupport attribute, ListItemEntry.SortDirection sorting, ArrayList filtering, boolean isSaved, boolean isFilteringEnabled, boolean isSortable, boolean isRemovable) {
        this.attribute = attribute;
        this.sorting = sorting;
        this.filtering = filtering;
        this.isSaved = isSaved;
        this.isFilteringEnabled = isFilteringEnabled;
        this.isSortable = isSortable;
        this.isRemovable = isRemovable;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppliedAttribute)) {
            return false;
        }
        AppliedAttribute appliedAttribute = (AppliedAttribute) obj;
        // attribute and filtering are dereferenced without null checks, so both must be non-null.
        // sorting is compared by reference and may be null.
        return this.attribute.equals(appliedAttribute.attribute) && this.sorting == appliedAttribute.sorting && this.filtering.equals(appliedAttribute.filtering) && this.isSaved == appliedAttribute.isSaved && this.isFilteringEnabled == appliedAttribute.isFilteringEnabled && this.isSortable == appliedAttribute.isSortable && this.isRemovable == appliedAttribute.isRemovable;
    }

    public int hashCode() {
        // Each field is folded in with multiplier 31 through Builders helpers, and a null sorting
        // counts as 0. These are the same fields that equals compares.
        int hashCode = this.attribute.hashCode() * 31;
        ListItemEntry.SortDirection sortDirection = this.sorting;
        return Boolean.hashCode(this.isRemovable) + Builders.hashBoolean(Builders.hashBoolean(Builders.hashBoolean(Builders.hashObject(this.filtering, (hashCode + (sortDirection == null ? 0 : sortDirection.hashCode())) * 31, 31), 31, this.isSaved), 31, this.isFilteringEnabled), 31, this.isSortable);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("AppliedAttribute(attribute=");
        builder.append(this.attribute);
        builder.append(", sorting=");
        builder.append(this.sorting);
        builder.append(", filtering=");
        builder.append(this.filtering);
        builder.append(", isSaved=");
        builder.append(this.isSaved);
        builder.append(", isFilteringEnabled=");
        builder.append(this.isFilteringEnabled);
        builder.append(", isSortable=");
        builder.append(this.isSortable);
        builder.append(", isRemovable=");
        return Builders.appendAndClose(builder, this.isRemovable, ')');
    }
}
