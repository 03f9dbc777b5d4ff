/*
 * Turns a set of contact edit events into a set of person-field keys. Each event is wrapped as a
 * PersonField, the fixed personFieldKeys are appended, and when the flag is set the company person
 * field is taken out. SeldeVanStateLoader builds it with the second flag of its input pair.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import app.contactedit.di.ContactEditEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ContactFieldSetMapper extends Lambda implements Function1 {
    /**
     * When true, PersonField(Company) is removed from the result.
     */
    public final boolean $includeExtra;

    public ContactFieldSetMapper(boolean z) {
        super(1);
        this.$includeExtra = z;
    }

    @Override
    public final Object invoke(Object obj) {
        Set<ContactEditEvent> it = (Set) obj;
        final boolean z = this.$includeExtra;
        Intrinsics.checkNotNull(it);
        Iterable $this$map$iv = it;
        ArrayList destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
        for (Object item$iv$iv : $this$map$iv) {
            destination$iv$iv.add(new SeldeVanField.PersonField((ContactEditEvent) item$iv$iv));
        }
        List $this$run = CollectionsKt.plus(destination$iv$iv, SeldeVanStateMapper.personFieldKeys);
        // Example: input {LastName, Company} with the flag true gives the list
        // [PersonField(LastName), PersonField(Company), PersonField(LastName)]; minus drops the
        // first entry equal to PersonField(Company), and toSet merges equal entries, leaving one
        // LastName field.
        return CollectionsKt.toSet(z ? CollectionsKt.minus($this$run, new SeldeVanField.PersonField(ContactEditEvent.Company.INSTANCE)) : $this$run);
    }
}
