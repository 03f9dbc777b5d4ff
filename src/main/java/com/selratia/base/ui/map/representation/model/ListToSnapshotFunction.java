/*
 * Function reference to the LocalObjectsInfo constructor that wraps a list into a snapshot. The
 * shared instance records arity 1, the owner class and the constructor signature.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import java.util.List;

public final class ListToSnapshotFunction extends FunctionReferenceImpl implements Function1 {
    public static final ListToSnapshotFunction SNAPSHOT_CONSTRUCTOR = new ListToSnapshotFunction(1, LocalObjectsInfoSource.LocalObjectsInfo.class, "<init>", "<init>(Ljava/util/List;)V", 0);

    public ListToSnapshotFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        List list2 = (List) obj;
        // A null list fails here with the parameter name p0 before any object is built.
        Intrinsics.checkNotNullParameter(list2, "p0");
        return new LocalObjectsInfoSource.LocalObjectsInfo(list2);
    }
}
