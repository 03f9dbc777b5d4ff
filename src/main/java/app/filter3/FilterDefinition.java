/*
 * Pairs an attribute with the filterable model it filters, as a value type. Equals, hashCode and
 * toString all use both fields, so two definitions match only when the attribute and the model
 * both match.
 */
package app.filter3;

import com.selratia.base.telderen.Attribute;

import app.filters.FilterableModel;

import kotlin.jvm.internal.Intrinsics;

public final class FilterDefinition {
    public final Attribute attribute;
    public final FilterableModel filterableModel;

    public FilterDefinition(Attribute attribute, FilterableModel filterableModel) {
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        this.attribute = attribute;
        this.filterableModel = filterableModel;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilterDefinition)) {
            return false;
        }
        FilterDefinition filterDefinition = (FilterDefinition) other;
        return Intrinsics.areEqual(this.attribute, filterDefinition.attribute) && this.filterableModel == filterDefinition.filterableModel;
    }

    public final int hashCode() {
        // Combines as attribute hash * 31 + model hash; the constructor rejects null for both
        // fields, so neither call meets null.
        return this.filterableModel.hashCode() + (this.attribute.hashCode() * 31);
    }

    public final String toString() {
        return "FilterDefinition(attribute=" + this.attribute + ", filterableModel=" + this.filterableModel + ")";
    }
}
