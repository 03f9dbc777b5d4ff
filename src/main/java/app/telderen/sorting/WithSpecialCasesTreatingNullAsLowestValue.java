/*
 * Orders two attribute values for one attribute and one sort direction. For the
 * DaysSinceLastCommunication and DaysSinceLastCommunicationAccount attributes, the no-enrollment
 * value is placed by direction: before the other value when ascending and after it when
 * descending. For every other attribute, and for pairs where neither side is the no-enrollment
 * value, the decision passes to WithSpecialCasesLast, which puts values without data last.
 */
package app.telderen.sorting;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.DaysSinceLastCommunication;
import com.selratia.base.telderen.DaysSinceLastCommunicationAccount;

import app.filters.FilterAttribute;
import app.filters.NoEnrollmentAttributeData;

import filters.ListItemEntry;

import java.util.Comparator;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.SetsKt;

public final class WithSpecialCasesTreatingNullAsLowestValue implements Comparator {
    public final Attribute attribute;
    public final WithSpecialCasesLast comparator;
    public final ListItemEntry.SortDirection sortOrder;

    public WithSpecialCasesTreatingNullAsLowestValue(Attribute attribute, ListItemEntry.SortDirection sortOrder, WithSpecialCasesLast comparator) {
        // Only sortOrder is checked for null; attribute and comparator are stored unchecked.
        Intrinsics.checkNotNullParameter(sortOrder, "sortOrder");
        this.attribute = attribute;
        this.sortOrder = sortOrder;
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        FilterAttribute.Visitable localFilterAttributeData = (FilterAttribute.Visitable) obj;
        FilterAttribute.Visitable localFilterAttributeData2 = (FilterAttribute.Visitable) obj2;
        Intrinsics.checkNotNullParameter(localFilterAttributeData, "a");
        Intrinsics.checkNotNullParameter(localFilterAttributeData2, "b");
        // Only these attributes place the no-enrollment value by sort order instead of last.
        boolean contains = SetsKt.setOf(new Attribute[]{new Attribute(DaysSinceLastCommunication.ATTRIBUTE, null, 2, null),
                new Attribute(DaysSinceLastCommunicationAccount.ATTRIBUTE, null, 2, null)}).contains(this.attribute);
        // The set is rebuilt from two new Attribute objects on every call, and membership relies
        // on Attribute.equals matching this.attribute.
        if (!contains) {
            return this.comparator.compare(localFilterAttributeData, localFilterAttributeData2);
        }
        // This is checked before b; when both are no-enrollment they compare as equal.
        if (localFilterAttributeData.equals(NoEnrollmentAttributeData.INSTANCE)) {
            if (localFilterAttributeData2.equals(NoEnrollmentAttributeData.INSTANCE)) {
                return 0;
            }
            // Worked example: with ASCENDING, a as the no-enrollment value and b as any other
            // value gives -1, so a sorts first. With DESCENDING the result is 1 and a sorts after
            // b.
            switch (this.sortOrder) {
                case ASCENDING:
                    return -1;
                case DESCENDING:
                    return 1;
                default:
                    // Reached only by a sortOrder other than ASCENDING and DESCENDING.
                    throw new NoWhenBranchMatchedException();
            }
        }
        // b is not the no-enrollment value either, so neither side is special here and
        // WithSpecialCasesLast decides.
        if (!localFilterAttributeData2.equals(NoEnrollmentAttributeData.INSTANCE)) {
            return this.comparator.compare(localFilterAttributeData, localFilterAttributeData2);
        }
        // Here only b is the no-enrollment value, so the signs are the reverse of a's case. This
        // keeps compare(a, b) equal to -compare(b, a).
        switch (this.sortOrder) {
            case ASCENDING:
                return 1;
            case DESCENDING:
                return -1;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WithSpecialCasesTreatingNullAsLowestValue)) {
            return false;
        }
        WithSpecialCasesTreatingNullAsLowestValue withSpecialCasesTreatingNullAsLowestValue = (WithSpecialCasesTreatingNullAsLowestValue) obj;
        if (!this.attribute.equals(withSpecialCasesTreatingNullAsLowestValue.attribute)) {
            return false;
        }
        if (this.sortOrder != withSpecialCasesTreatingNullAsLowestValue.sortOrder) {
            return false;
        }
        if (!this.comparator.equals(withSpecialCasesTreatingNullAsLowestValue.comparator)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computed as ((attribute * 31 + sortOrder) * 31 + comparator), from the same three fields
        // that equals checks.
        return this.comparator.hashCode() + ((this.sortOrder.hashCode() + (this.attribute.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "WithSpecialCasesTreatingNullAsLowestValue(attribute=" + this.attribute + ", sortOrder=" + this.sortOrder + ", comparator=" + this.comparator + ")";
    }
}
