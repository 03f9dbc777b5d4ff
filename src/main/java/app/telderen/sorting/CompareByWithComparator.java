/*
 * Sorts cards by one attribute. The AttributeDataSelector pulls each card's value for that
 * attribute, and the WithSpecialCasesTreatingNullAsLowestValue comparator orders the two values,
 * placing no-enrollment and missing values by its own rules. The type parameter K takes no part.
 */
package app.telderen.sorting;

import java.util.Comparator;

public final class CompareByWithComparator<T, K> implements Comparator<T> {
    public final WithSpecialCasesTreatingNullAsLowestValue comparator;
    public final AttributeDataSelector selector;

    public CompareByWithComparator(WithSpecialCasesTreatingNullAsLowestValue withSpecialCasesTreatingNullAsLowestValue, AttributeDataSelector attributeDataSelector) {
        this.comparator = withSpecialCasesTreatingNullAsLowestValue;
        this.selector = attributeDataSelector;
    }

    @Override
    public final int compare(T t, T t2) {
        // Each argument must be a CardData for the selector's cast, and the value it yields must
        // be a FilterAttribute.Visitable for the comparator's cast; otherwise a ClassCastException
        // follows.
        return this.comparator.compare(this.selector.invoke(t), this.selector.invoke(t2));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompareByWithComparator)) {
            return false;
        }
        CompareByWithComparator compareByWithComparator = (CompareByWithComparator) obj;
        if (!this.comparator.equals(compareByWithComparator.comparator)) {
            return false;
        }
        if (!this.selector.equals(compareByWithComparator.selector)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 * comparator hash + selector hash, from the same two fields that equals
        // checks, so equal instances hash alike.
        return this.selector.hashCode() + (this.comparator.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CompareByWithComparator(comparator=" + this.comparator + ", selector=" + this.selector + ")";
    }
}
