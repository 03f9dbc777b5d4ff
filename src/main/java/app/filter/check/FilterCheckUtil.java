/*
 * Helpers shared by the checks: mapping a working list to its filterable model, and running a
 * sequence of checks down to the first failure.
 */
package app.filter.check;

import com.selratia.base.api.model.WorkingList;

import app.filters.FilterableModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class FilterCheckUtil {
    /**
     * Resolves the model from the list's resource type name; the null check throws if the lookup
     * yields null.
     */
    public static final FilterableModel filterableModelOf(WorkingList workingList) {
        Intrinsics.checkNotNullParameter(workingList, "<this>");
        FilterableModel filterableModelC = FilterableModel.fromPolymorphicTypeName(workingList.getResourceType());
        Intrinsics.checkNotNullExpressionValue(filterableModelC, "fromPolymorphicTypeName(...)");
        return filterableModelC;
    }

    /**
     * Returns the first Unsupported result, or Valid when every check passes; an empty sequence
     * also yields Valid.
     */
    public static final FilterCheckResult firstUnsupported(Sequence<? extends FilterCheck> checks) {
        Object next;
        // Checks run lazily; evaluation stops at the first unsupported result.
        Sequence results = SequencesKt.map(checks, FilterCheckInvoker.INSTANCE);
        Iterator it = results.iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (((FilterCheckResult) next) instanceof FilterCheckResult.Unsupported) {
                break;
            }
        }
        // next stays null only when the iterator runs out without a failure, which maps to Valid.
        FilterCheckResult filterCheckResult = (FilterCheckResult) next;
        return filterCheckResult != null ? filterCheckResult : FilterCheckResult.Valid.INSTANCE;
    }
}
