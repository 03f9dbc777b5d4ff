/*
 * Returns the first ContactInfo of a loaded list, or null when the list is empty; FIRST is a
 * shared one-argument instance. A null list fails checkNotNull and throws instead of yielding
 * null.
 */
package app.visits.geo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import com.selratia.base.ui.visits.geo.MilaTroMvp;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class FirstContactInfo2 extends Lambda implements Function1 {
    public static final FirstContactInfo2 FIRST = new FirstContactInfo2(1);

    public FirstContactInfo2(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object list) {
        List contactInfos = (List) list;
        Intrinsics.checkNotNull(contactInfos);
        return (MilaTroMvp.Model.ModelState.RelatedEntityInfo.ContactInfo) CollectionsKt.firstOrNull(contactInfos);
    }
}
