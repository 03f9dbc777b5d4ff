/*
 * Reduces a loaded list of ContactInfo rows to its first element, or to null when the list is
 * empty. RelatedEntityLoader uses the shared INSTANCE after the contact query.
 */
package app.loaders;

import com.selratia.base.ui.visits.daldetor.DaldeTorVisitMvp;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FirstContactInfo extends Lambda implements Function1 {
    public static final FirstContactInfo INSTANCE = new FirstContactInfo(1);

    public FirstContactInfo(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        List contactInfo = (List) obj;
        // A null list throws NullPointerException here instead of yielding null.
        Intrinsics.checkNotNull(contactInfo);
        return (DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.RelatedEntityInfo.ContactInfo) CollectionsKt.firstOrNull(contactInfo);
    }
}
