/*
 * Sorts by a CompareBy first and breaks its ties by date, newest first. The tie-breaker reads
 * dates through DateTimeSelector, so every item caught in a tie must be a ListAttributeData with a
 * non-null date.
 */
package app.telderen.sorting;

import java.util.Comparator;

public final class ThenByDescending<T> implements Comparator<T> {
    public final CompareBy comparator;

    public ThenByDescending(CompareBy compareBy) {
        this.comparator = compareBy;
    }

    @Override
    public final int compare(T t, T t2) {
        int compare = this.comparator.compare(t, t2);
        if (compare == 0) {
            // The arguments are swapped to reverse the order. If t is dated earlier than t2,
            // compareValues(later, earlier) is positive and t moves after t2.
            return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) DateTimeSelector.INSTANCE.invoke(t2), (Comparable) DateTimeSelector.INSTANCE.invoke(t));
        }
        return compare;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThenByDescending)) {
            return false;
        }
        ThenByDescending thenByDescending = (ThenByDescending) obj;
        if (!this.comparator.equals(thenByDescending.comparator)) {
            return false;
        }
        if (!DateTimeSelector.INSTANCE.equals(DateTimeSelector.INSTANCE)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // CompareBy's hash is its selector's hash, so this value equals 31 * comparator hash plus
        // the singleton's hash and stays in step with equals.
        return DateTimeSelector.INSTANCE.hashCode() + (this.comparator.selector.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ThenByDescending(comparator=" + this.comparator + ", selector=" + DateTimeSelector.INSTANCE + ")";
    }
}
