/*
 * Picks the first RelatedEntityAddress row from a list, or null when the list is empty. Unlike
 * singleOrNull, firstOrNull still returns the first of several rows, and a null list fails the
 * not-null check.
 */
package app.visits.geo;

import kotlin.collections.CollectionsKt;
import com.selratia.base.ui.visits.geo.MilaTroMvp;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FirstRelatedAddressMapper extends Lambda implements Function1 {
    public static final FirstRelatedAddressMapper INSTANCE = new FirstRelatedAddressMapper(1);

    public FirstRelatedAddressMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object addresses) {
        List addressIter = (List) addresses;
        Intrinsics.checkNotNull(addressIter);
        return (MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.RelatedEntityAddress) CollectionsKt.firstOrNull(addressIter);
    }
}
