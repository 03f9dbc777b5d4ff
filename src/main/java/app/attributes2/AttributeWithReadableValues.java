/*
 * Pairs an applied attribute with a list of readable values, and gives the pair value-based
 * equality, hashing and text form.
 */
package app.attributes2;

import kotlin.jvm.internal.Intrinsics;
import app.filtering3.AppliedAttribute;
import app.agenda.Builders;

import java.util.ArrayList;

public final class AttributeWithReadableValues {
    public final AppliedAttribute appliedAttribute;
    /**
     * Not null-checked, but equals and hashCode call methods on it, so it must be non-null for
     * those two to work.
     */
    public final ArrayList readableValues;

    /**
     * Only appliedAttribute is null-checked, and a null there throws before any field is set.
     */
    public AttributeWithReadableValues(AppliedAttribute appliedAttribute, ArrayList readableValues) {
        Intrinsics.checkNotNullParameter(appliedAttribute, "appliedAttribute");
        this.appliedAttribute = appliedAttribute;
        this.readableValues = readableValues;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AttributeWithReadableValues)) {
            return false;
        }
        AttributeWithReadableValues attributeWithReadableValues = (AttributeWithReadableValues) obj;
        AppliedAttribute appliedAttribute = attributeWithReadableValues.appliedAttribute;
        if (!Intrinsics.areEqual(this.appliedAttribute, appliedAttribute)) {
            return false;
        }
        // ArrayList.equals needs the same size and pairwise equal elements in the same order.
        if (!this.readableValues.equals(attributeWithReadableValues.readableValues)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31 multiplier: an appliedAttribute hash of 2 and a list hash of 5 give
        // 2*31+5=67.
        int hashCode = this.appliedAttribute.hashCode() * 31;
        return this.readableValues.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AttributeWithReadableValues(appliedAttribute=");
        sb.append(this.appliedAttribute);
        sb.append(", readableValues=");
        return Builders.appendClosing(sb, this.readableValues, ')');
    }
}
