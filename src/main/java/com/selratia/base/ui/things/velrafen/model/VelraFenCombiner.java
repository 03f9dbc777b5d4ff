/*
 * Puts a UsersSection in front of a list: listOf(section) plus the list builds a new list, so
 * section S with [A, B] becomes [S, A, B]. VelraFenConditionalLoader uses it as the combiner for
 * its two combineLatest sources.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import com.selratia.base.ui.things.edit.model.UsersSection;

import java.util.Collection;
import java.util.List;

public final class VelraFenCombiner extends Lambda implements Function2 {
    /**
     * A shared stateless instance; the 2 passed up is the Kotlin lambda arity.
     */
    public static final VelraFenCombiner INSTANCE = new VelraFenCombiner(2);

    public VelraFenCombiner(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UsersSection usersSection2 = (UsersSection) obj;
        List list = (List) obj2;
        Collection collection = (Collection) CollectionsKt.listOf(usersSection2);
        // A null list throws before the concatenation.
        Intrinsics.checkNotNull(list);
        return CollectionsKt.plus(collection, (Iterable) list);
    }
}
