/*
 * Treats every pair as equal, so a stable sort keeps the input order. The stored class affects
 * only equals, hashCode and toString.
 */
package app.telderen.sorting;

import kotlin.jvm.internal.Intrinsics;
import java.util.Comparator;

public final class ZeroComparator<T> implements Comparator<T> {
    public final Class<?> clazz;

    public ZeroComparator(Class<?> cls) {
        this.clazz = cls;
    }

    @Override
    public final int compare(T t, T t2) {
        // Returns 0 whatever the arguments are, null included, which makes it a neutral link in a
        // comparator chain such as ThenComparator.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZeroComparator)) {
            return false;
        }
        ZeroComparator zeroComparator = (ZeroComparator) obj;
        if (!Intrinsics.areEqual(this.clazz, zeroComparator.clazz)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.clazz.hashCode();
    }

    public final String toString() {
        return "ZeroComparator(clazz=" + this.clazz + ")";
    }
}
