package app.filter.check;

import com.selratia.base.api.model.WorkingList;

import app.filters.FilterableModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

import mv.j_2;
import mv.r_2;
import mv.t_2;

public final class FilterCheckUtil {
    /**
     * Throws if the polymorphic type name maps to no model, because the non-null check fails.
     */
    public static final FilterableModel filterableModelOf(WorkingList workingList) {
        Intrinsics.checkNotNullParameter(workingList, "<this>");
        FilterableModel filterableModelC = FilterableModel.fromPolymorphicTypeName(workingList.getResourceType());
        Intrinsics.checkNotNullExpressionValue(filterableModelC, "fromPolymorphicTypeName(...)");
        return filterableModelC;
    }

    /**
     * An empty sequence of checks gives Valid.
     */
    public static final FilterCheckResult firstUnsupported(j_2<? extends FilterCheck> checks) {
        Object next;
        // Checks run lazily; evaluation stops at the first unsupported result.
        t_2 results = r_2.h(checks, FilterCheckInvoker.INSTANCE);
        Iterator it = results.a.iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = results.b.invoke(it.next());
            if (((FilterCheckResult) next) instanceof FilterCheckResult.Unsupported) {
                break;
            }
        }
        FilterCheckResult filterCheckResult = (FilterCheckResult) next;
        return filterCheckResult != null ? filterCheckResult : FilterCheckResult.Valid.INSTANCE;
    }
}
