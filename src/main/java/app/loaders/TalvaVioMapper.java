/*
 * Kotlin function that maps a loaded list to its only element. It returns null when the list is
 * empty or holds more than one element.
 */
package app.loaders;

import com.selratia.base.ui.visits.daldetor.DaldeTorVisitMvp;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import java.util.List;

/**
 * Single-argument function returning an element picked from a loaded list by CollectionsKt.X.
 */
public final class TalvaVioMapper extends Lambda implements Function1 {
    public static final TalvaVioMapper INSTANCE = new TalvaVioMapper(1);

    public TalvaVioMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        List talvaVioData = (List) o;
        Intrinsics.checkNotNull(talvaVioData);
        // With singleOrNull, [a] gives a, while [] and [a, b] both give null. The cast fails if
        // the sole element is of another type.
        return (DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.TalvaVioData) CollectionsKt.singleOrNull(talvaVioData);
    }
}
