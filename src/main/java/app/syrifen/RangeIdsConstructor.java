/*
 * Function reference to the RangeIds constructor. invoke takes a VisibleRange and a List, rejects
 * either being null, and returns a new RangeIds built from the two. The static constructorRef is
 * the shared instance, carrying the owner class, name and signature given to
 * FunctionReferenceImpl.
 */
package app.syrifen;

import app.dataset.VisibleRange;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RangeIdsConstructor
extends FunctionReferenceImpl
implements Function2 {
    public static final RangeIdsConstructor constructorRef = new RangeIdsConstructor(2, PaginatedCardLoader.RangeIds.class, "<init>", "<init>(Lcom/selratia/base/ui/smartlist/hybrid/PaginationHint;Ljava/util/List;)V", 0);

    public RangeIdsConstructor(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        VisibleRange paginationHint = (VisibleRange)first;
        List list = (List)second;
        Intrinsics.checkNotNullParameter(paginationHint, "p0");
        Intrinsics.checkNotNullParameter(list, "p1");
        return new PaginatedCardLoader.RangeIds(paginationHint, list);
    }
}
