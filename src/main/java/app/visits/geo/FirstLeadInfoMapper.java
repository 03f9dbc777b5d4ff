/*
 * Reduces a list of LeadInfo rows to its only element, returning null when the list is empty or
 * holds more than one; a null list fails the not-null check.
 */
package app.visits.geo;

import kotlin.collections.CollectionsKt;
import com.selratia.base.ui.visits.geo.MilaTroMvp;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FirstLeadInfoMapper extends Lambda implements Function1 {
    public static final FirstLeadInfoMapper INSTANCE = new FirstLeadInfoMapper(1);

    public FirstLeadInfoMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        List items = (List) obj;
        Intrinsics.checkNotNull(items);
        return (MilaTroMvp.Model.ModelState.RelatedEntityInfo.LeadInfo) CollectionsKt.singleOrNull(items);
    }
}
