/*
 * Converts a set of contact edit events into a set of CompanyField keys, one per event, and then
 * appends SeldeVanStateMapper.companyFieldKeys. Kotlin's toSet keeps first-seen order and drops
 * duplicates, so a key in companyFieldKeys that equals a wrapped event appears once, at its
 * earlier place. ConditionalLoader maps each emitted set through this function.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import app.contactedit.di.ContactEditEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class SetToSortedListMapper extends Lambda implements Function1 {
    public static final SetToSortedListMapper instance = new SetToSortedListMapper(1);

    @Override
    public final Object invoke(Object p1) {
        Iterable contactEditEvents = (Set) p1;
        Intrinsics.checkNotNull(contactEditEvents);
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(contactEditEvents, 10));
        Iterator it = contactEditEvents.iterator();
        while (it.hasNext()) {
            ContactEditEvent event = (ContactEditEvent) it.next();
            arrayList.add(new SeldeVanField.CompanyField(event));
        }
        return CollectionsKt.toSet(CollectionsKt.plus(arrayList, SeldeVanStateMapper.companyFieldKeys));
    }

    public SetToSortedListMapper(int i) {
        super(i);
    }
}
