/*
 * Adapts a LastVisitGrouper to an Rx one-argument function, returning its result as a list.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ListInvokeFunction implements rx.functions.Func1 {
    public final int caseId;
    public final LastVisitGrouper function;

    public ListInvokeFunction(LastVisitGrouper lastVisitGrouper, int i) {
        this.caseId = i;
        this.function = lastVisitGrouper;
    }

    @Override
    public final Object call(Object obj) {
        // All three branches do the same thing, so the case id does not change the result,
        // including for values other than 0 and 1; a null grouper fails the parameter check.
        switch (this.caseId) {
            case 0:
                LastVisitGrouper function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List) function.invoke(obj);
            case 1:
                LastVisitGrouper function2 = this.function;
                Intrinsics.checkNotNullParameter(function2, "$tmp0");
                return (List) function2.invoke(obj);
            default:
                LastVisitGrouper function3 = this.function;
                Intrinsics.checkNotNullParameter(function3, "$tmp0");
                return (List) function3.invoke(obj);
        }
    }
}
