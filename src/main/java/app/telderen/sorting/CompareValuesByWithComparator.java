/*
 * Compares two NamedAttributeData items by the data each one wraps. NestedAttributeDataSelector
 * unwraps both items, and the stored comparator orders the inner values. The selector is a fixed
 * singleton rather than a field, so equality depends on the comparator alone and the selector's
 * share of the hash is the same for every instance.
 */
package app.telderen.sorting;

import kotlin.jvm.internal.Intrinsics;
import java.util.Comparator;

public final class CompareValuesByWithComparator<T, K> implements Comparator<T> {
    public final Comparator<K> comparator;

    public CompareValuesByWithComparator(Comparator comparator) {
        Intrinsics.checkNotNullParameter(comparator, "comparator");
        this.comparator = comparator;
    }

    @Override
    public final int compare(T t, T t2) {
        // Each argument must be a NamedAttributeData with non-null inner data, or the selector
        // throws before the comparator is reached.
        return this.comparator.compare((K) NestedAttributeDataSelector.INSTANCE.invoke(t), (K) NestedAttributeDataSelector.INSTANCE.invoke(t2));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompareValuesByWithComparator)) {
            return false;
        }
        CompareValuesByWithComparator compareValuesByWithComparator = (CompareValuesByWithComparator) obj;
        if (!Intrinsics.areEqual(this.comparator, compareValuesByWithComparator.comparator)) {
            return false;
        }
        // The singleton is compared with itself, so this test cannot fail.
        if (!NestedAttributeDataSelector.INSTANCE.equals(NestedAttributeDataSelector.INSTANCE)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return NestedAttributeDataSelector.INSTANCE.hashCode() + (this.comparator.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CompareValuesByWithComparator(comparator=" + this.comparator + ", selector=" + NestedAttributeDataSelector.INSTANCE + ")";
    }
}
