/*
 * Orders items by keys from the stored selector and compares the keys with Kotlin's compareValues,
 * as CompareBy does. A null key ranks below any non-null key, and two null keys tie. Equality and
 * hashing follow the selector alone.
 */
package app.telderen.sorting;

import kotlin.jvm.internal.Intrinsics;
import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public final class CompareValuesBy<T> implements Comparator<T> {
    public final Function1<T, Comparable<?>> selector;

    public CompareValuesBy(Function1<? super T, ? extends Comparable<?>> function1) {
        // The cast is unchecked, so a selector whose result is not Comparable is only caught at
        // compare time, when that result is cast to Comparable.
        this.selector = (Function1<T, Comparable<?>>) function1;
    }

    @Override
    public final int compare(T t, T t2) {
        // The selector is called once per argument, and a null key is handed on to ComparisonsKt.compareValues as it
        // is.
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) this.selector.invoke(t), (Comparable) this.selector.invoke(t2));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompareValuesBy)) {
            return false;
        }
        CompareValuesBy compareValuesBy = (CompareValuesBy) obj;
        if (!Intrinsics.areEqual(this.selector, compareValuesBy.selector)) {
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
        return "CompareValuesBy(selector=" + this.selector + ")";
    }
}
