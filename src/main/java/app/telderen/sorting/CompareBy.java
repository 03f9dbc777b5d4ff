/*
 * Orders two items by keys that the stored selector extracts, comparing the keys with Kotlin's
 * compareValues. Two instances are equal when their selectors are equal, and the hash is the
 * selector's own hash, which ThenByDescending reads directly.
 */
package app.telderen.sorting;

import kotlin.jvm.internal.Intrinsics;
import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public final class CompareBy<T> implements Comparator<T> {
    public final Function1<T, Comparable<?>> selector;

    public CompareBy(Function1<? super T, ? extends Comparable<?>> function1) {
        this.selector = (Function1<T, Comparable<?>>) function1;
    }

    @Override
    public final int compare(T t, T t2) {
        // compareValues returns 0 for two null keys and ranks a null key below any non-null one;
        // otherwise the result is the first key's compareTo.
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) this.selector.invoke(t), (Comparable) this.selector.invoke(t2));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompareBy)) {
            return false;
        }
        CompareBy compareBy = (CompareBy) obj;
        if (!Intrinsics.areEqual(this.selector, compareBy.selector)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.selector.hashCode();
    }

    @Override
    public final String toString() {
        return "CompareBy(selector=" + this.selector + ")";
    }
}
