/*
 * Reduces a loaded list of LeadInfo rows to its first element, or to null when the list is empty.
 * RelatedEntityLoader uses the shared INSTANCE after the lead query.
 */
package app.loaders;

import com.selratia.base.ui.visits.daldetor.DaldeTorVisitMvp;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FirstLeadInfo extends Lambda implements Function1 {
    public static final FirstLeadInfo INSTANCE = new FirstLeadInfo(1);

    public FirstLeadInfo(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        List leadInfo = (List) obj;
        // A null list throws NullPointerException here rather than returning null.
        Intrinsics.checkNotNull(leadInfo);
        return (DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.RelatedEntityInfo.LeadInfo) CollectionsKt.firstOrNull(leadInfo);
    }
}
