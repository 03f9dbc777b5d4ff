/*
 * Finds the filter definition that sits at the same index as a given UI part. It zips the
 * definition list with the list of parts held in the presenter's isLoading value. Variant 0 throws
 * NoSuchElementException when no part matches, and every other variant returns null instead.
 */
package filter.ui;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import app.filter3.FilterDefinition;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FindFilterDefinition extends Lambda implements Function1 {
    public final int variant;
    public final List filterDefinitions;
    public final SingleFilterUiPresenter presenter;

    public FindFilterDefinition(List list, SingleFilterUiPresenter singleFilterUiPresenter, int variant) {
        super(1);
        this.variant = variant;
        this.filterDefinitions = list;
        this.presenter = singleFilterUiPresenter;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.variant) {
            case 0: {
                // Like the nullable lookup below, but a missing part is an error
                FilterUiPart part = (FilterUiPart) o;
                // The parts list is read on each call, so the result follows the presenter's value
                // at that moment, and definitions and parts are paired purely by position.
                Object parts = this.presenter.isLoading.getValue();
                Intrinsics.checkNotNullExpressionValue(parts, "getValue(...)");
                // zip stops at the shorter list. With definitions [A, B] and parts [p1, p2, p3]
                // the pairs are (A,p1) and (B,p2), so looking up p3 finds nothing and throws.
                for (Pair pair : (Iterable<Pair>) CollectionsKt.zip((Iterable) this.filterDefinitions, (Iterable) parts)) {
                    // The match uses equals, so when two parts are equal the first pair wins.
                    if (Intrinsics.areEqual((FilterUiPart) pair.getSecond(), part)) {
                        return (FilterDefinition) pair.getFirst();
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            default: {
                Object obj;
                FilterUiPart part = (FilterUiPart) o;
                Object parts = this.presenter.isLoading.getValue();
                Intrinsics.checkNotNullExpressionValue(parts, "getValue(...)");
                Iterator pairIterator = CollectionsKt.zip((Iterable) this.filterDefinitions, (Iterable) parts).iterator();
                while (true) {
                    if (!pairIterator.hasNext()) {
                        // Running off the end leaves obj null, which becomes the null return
                        // below.
                        obj = null;
                        break;
                    }
                    obj = pairIterator.next();
                    if (Intrinsics.areEqual((FilterUiPart) ((Pair) obj).getSecond(), part)) {
                        break;
                    }
                }
                Pair pair = (Pair) obj;
                if (pair != null) {
                    return (FilterDefinition) pair.getFirst();
                }
                return null;
            }
        }
    }
}
