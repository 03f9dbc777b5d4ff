package com.selratia.base.engage.enrollment;

import com.selratia.base.engage.fetcher.EnrollmentsByIdsLoader;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts the enrollment loaders to RxJava's Function; kind 7 reloads the enrollments for a set of
 * template ids on each change signal.
 */
public final class MapFunction implements Function {
    public final int kind;
    public final Object target;

    public MapFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        EnrollmentsByIdsLoader loader = (EnrollmentsByIdsLoader) this.target;
        Intrinsics.checkNotNullParameter(loader, "$tmp0");
        return loader.invoke(obj);
    }
}
