/*
 * Picks the only User from a row list, giving null for an empty list or for two or more rows, so
 * duplicate rows read as no match at all.
 */
package app.loaders;

import com.selratia.base.ui.visits.daldetor.DaldeTorVisitMvp;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FirstUserSelector extends Lambda implements Function1 {
    public static final FirstUserSelector INSTANCE = new FirstUserSelector(1);

    public FirstUserSelector(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // A null list fails fast with an exception.
        Intrinsics.checkNotNull(list);
        return (DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.User) CollectionsKt.singleOrNull(list);
    }
}
