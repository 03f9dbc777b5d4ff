/*
 * Uses an object as its own sort key when it implements Comparable and yields null when it does
 * not. The stored class plays no part in that choice and only feeds equals, hashCode and toString.
 */
package app.telderen.sorting;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class ComparableSelector implements Function1 {
    public final Class<?> clazz;

    public ComparableSelector(Class<?> cls) {
        this.clazz = cls;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComparableSelector)) {
            return false;
        }
        ComparableSelector comparableSelector = (ComparableSelector) obj;
        if (!Intrinsics.areEqual(this.clazz, comparableSelector.clazz)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.clazz.hashCode();
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "any");
        if (obj instanceof Comparable) {
            return (Comparable) obj;
        }
        // Kotlin's compareValues ranks a null key below every non-null key, so an ascending sort
        // puts all non-Comparable objects first, tied with each other.
        return null;
    }

    @Override
    public final String toString() {
        return "ComparableSelector(" + this.clazz + ")";
    }
}
