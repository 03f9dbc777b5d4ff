/*
 * One function with two behaviors chosen by mode, both built around a captured DataState and
 * applied to a single input.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ValuesStateMapper extends Lambda implements Function1 {
    public final DataState values;

    public final int mode;

    public ValuesStateMapper(DataState values, int mode) {
        super(1);
        this.mode = mode;
        this.values = values;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // Mode 0 pairs the captured state with the incoming FormEvent, and every other mode builds
        // a ValuesWithExtras from a list of pairs.
        switch (this.mode) {
            case 0:
                FormEvent formEvent = (FormEvent) obj;
                return new Pair<>(this.values, formEvent);
            default:
                List list = (List) obj;
                Intrinsics.checkNotNullExpressionValue(this.values, "$values");
                Intrinsics.checkNotNull(list);
                // Builds a map from the list of pairs, where a repeated key keeps its last pair,
                // so [(a,x),(a,y)] gives {a=y}. A null list or a null captured state throws before
                // this.
                Map map = MapsKt.toMap((Iterable) list);
                return new ValuesWithExtras<>(this.values, map);
        }
    }
}
