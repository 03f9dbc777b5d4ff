/*
 * Pairs a list of filtering entries with their readable text values as a value object. Equality,
 * hash and string form are all derived from both fields, in that order.
 */
package app.workinglist2;

import app.agenda.Builders;

import java.util.ArrayList;
import java.util.List;

public final class FilteringViewData {
    public final ArrayList filtering;
    public final List<CharSequence> readableValues;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilteringViewData)) {
            return false;
        }
        FilteringViewData otherData = (FilteringViewData) other;
        if (!this.filtering.equals(otherData.filtering)) {
            return false;
        }
        if (!this.readableValues.equals(otherData.readableValues)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is computed as 31 * filtering hash + readableValues hash, so instances that are
        // equal by equals get equal hashes. Both fields must be non-null, or equals, hashCode and
        // toString throw.
        int result = this.filtering.hashCode() * 31;
        return result + this.readableValues.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FilteringViewData(filtering=").append(this.filtering)
                .append(", readableValues=");
        return Builders.appendClosing(sb, readableValues, ')');
    }

    public FilteringViewData(ArrayList filtering, List readableValues) {
        this.filtering = filtering;
        this.readableValues = readableValues;
    }
}
