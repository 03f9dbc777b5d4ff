/*
 * Bundles a list loader with a merge function and a predicate in an immutable holder with value
 * equality, and does nothing beyond storing them. The constructor accepts functions typed for
 * supertypes of TOut and narrows them with unchecked casts, so the fields can be used with TOut
 * directly.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FallbackFetcher<TIn, TOut> {
    public final ListMapper<TIn, TOut> fetcher;
    public final Function2<TOut, TOut, TOut> merge;
    public final Function1<TOut, Boolean> predicate;

    /**
     * merge and predicate are null-checked but fetcher is not, yet equals and hashCode call
     * methods on fetcher, so they need it non-null.
     */
    public FallbackFetcher(ListMapper<? super TIn, TOut> fetcher, Function2<? super TOut, ? super TOut, ? extends TOut> merge, Function1<? super TOut, Boolean> predicate) {
        Intrinsics.checkNotNullParameter(merge, "merge");
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        // Unchecked casts: because of erasure, nothing is verified at runtime.
        this.fetcher = (ListMapper<TIn, TOut>) fetcher;
        this.merge = (Function2<TOut, TOut, TOut>) merge;
        this.predicate = (Function1<TOut, Boolean>) predicate;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FallbackFetcher)) {
            return false;
        }
        FallbackFetcher other = (FallbackFetcher) o;
        ListMapper otherFetcher = other.fetcher;
        if (!fetcher.equals(otherFetcher)) {
            return false;
        }
        if (!Intrinsics.areEqual(merge, other.merge)) {
            return false;
        }
        if (!Intrinsics.areEqual(predicate, other.predicate)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the three hashes with multiplier 31: hashes 1, 2, 3 give (1*31+2)*31+3 = 1026.
        int result = fetcher.hashCode() * 31;
        int result1 = (merge.hashCode() + result) * 31;
        return predicate.hashCode() + result1;
    }

    @Override
    public final String toString() {
        return "FallbackFetcher(fetcher=" + fetcher + ", merge=" + merge + ", predicate=" + predicate + ")";
    }
}
