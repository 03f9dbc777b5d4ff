/*
 * Chains two comparators: aComparator decides unless its result is 0, and only then does
 * bComparator decide. Both comparators must be non-null, and their order matters. Swapping them
 * gives a different ordering, an unequal instance and, in general, a different hash.
 */
package app.telderen.sorting;

import kotlin.jvm.internal.Intrinsics;
import java.util.Comparator;

public final class ThenComparator<T> implements Comparator<T> {
    public final Comparator<T> aComparator;
    public final Comparator<T> bComparator;

    public ThenComparator(Comparator<T> comparator, Comparator<T> comparator2) {
        Intrinsics.checkNotNullParameter(comparator, "aComparator");
        Intrinsics.checkNotNullParameter(comparator2, "bComparator");
        this.aComparator = comparator;
        this.bComparator = comparator2;
    }

    @Override
    public final int compare(T t, T t2) {
        // then builds a new combined comparator on every call. The result is the same as calling
        // aComparator and falling back to bComparator on 0.
        return kotlin.comparisons.ComparisonsKt.then(this.aComparator, this.bComparator).compare(t, t2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThenComparator)) {
            return false;
        }
        ThenComparator thenComparator = (ThenComparator) obj;
        if (!Intrinsics.areEqual(this.aComparator, thenComparator.aComparator)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bComparator, thenComparator.bComparator)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.bComparator.hashCode() + (this.aComparator.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ThenComparator(aComparator=" + this.aComparator + ", bComparator=" + this.bComparator + ")";
    }
}
