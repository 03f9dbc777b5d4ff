/*
 * Wraps a LeadListSizeMapper as an RxJava Func1 so it can be passed to Observable.map. call
 * forwards its argument to the mapper and casts the result to Integer.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

public final class MapFunctionAdapter implements Func1 {
    public final LeadListSizeMapper $tmp0;
    public final int mode;

    public MapFunctionAdapter(LeadListSizeMapper leadListSizeMapper, int mode) {
        this.mode = mode;
        this.$tmp0 = leadListSizeMapper;
    }

    @Override
    public final Object call(Object obj) {
        int i10 = this.mode;
        LeadListSizeMapper leadListSizeMapper = this.$tmp0;
        // Both branches do the same thing, so mode only tells instances apart and does not change
        // the result.
        switch (i10) {
            case 0:
                Intrinsics.checkNotNullParameter(leadListSizeMapper, "$tmp0");
                // The cast throws ClassCastException if the mapper returns anything other than an
                // Integer.
                return (Integer) leadListSizeMapper.invoke(obj);
            default:
                Intrinsics.checkNotNullParameter(leadListSizeMapper, "$tmp0");
                return (Integer) leadListSizeMapper.invoke(obj);
        }
    }
}
