/*
 * Immutable pair of a previous and a current value with value semantics: equals compares both
 * fields null-safely, hashCode combines them, and toString prints both. The constructor takes
 * previous first.
 */
package app.reactive;

import kotlin.jvm.internal.Intrinsics;

public final class Transition<T> {
    public final T current;
    public final T previous;

    public Transition(T t, T t2) {
        this.previous = t;
        this.current = t2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Transition)) {
            return false;
        }
        Transition transition2 = (Transition) obj;
        Object obj2 = transition2.previous;
        if (!Intrinsics.areEqual(previous, obj2)) {
            return false;
        }
        if (!Intrinsics.areEqual(current, transition2.current)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        T t = previous;
        int i = 0;
        // The previous hash is multiplied by 31 and the current hash is added, with null counting
        // as 0. Previous hash 2 and current hash 5 give 67.
        int hashCode = (t == null ? 0 : t.hashCode()) * 31;
        T t2 = current;
        if (t2 != null) {
            i = t2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Transition(previous=").append(previous);
        sb.append(", current=");
        sb.append(current);
        sb.append(')');
        return sb.toString();
    }
}
