/*
 * Maps an Optional name through EngageMappingFunction kind 0, so the mapped value is a
 * SequenceDetailsData holding that name and the given steps; both arguments must be non-null.
 */
package com.selratia.base.engage;

import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EngageSequenceFactory extends Lambda implements Function2 {
    /**
     * The shared instance is built with arity 2, matching the two arguments invoke takes.
     */
    public static final EngageSequenceFactory INSTANCE = new EngageSequenceFactory(2);

    public EngageSequenceFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Optional optional = (Optional) obj;
        List list = (List) obj2;
        Intrinsics.checkNotNullParameter(optional, "name");
        Intrinsics.checkNotNullParameter(list, "steps");
        return OptionalKt.map(optional, new EngageMappingFunction(0, list));
    }
}
