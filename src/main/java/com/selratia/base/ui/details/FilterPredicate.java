/*
 * Packs four small Kotlin one-argument functions into one class: the constructor's classId chooses
 * which one runs, and flag feeds each of them. Id 0 tests a Boolean against flag. Id 1 strips one
 * of two ContactEditStateMapper sets from a set. Id 2 wraps a list and flag in a
 * DealEntitiesResult. Every other id filters custom field definitions by the contact kind that
 * flag selects. Each branch rejects a null argument and casts it to its own type, so a caller must
 * pass what its id expects.
 */
package com.selratia.base.ui.details;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.SetsKt;
import com.selratia.base.ui.things.contactedit.model.ContactEditStateMapper;
import com.selratia.base.ui.things.edit.model.ContactCustomFieldDefinition;
import com.google.common.collect.ImmutableList;
import app.deals.DealEntitiesResult;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class FilterPredicate extends Lambda implements Function1 {
    public final int classId;
    public final boolean flag;

    public FilterPredicate(int classId, boolean flag) {
        // Arity 1 matches the single argument that invoke takes.
        super(1);
        this.classId = classId;
        this.flag = flag;
    }

    @Override // Function1
    public final Object invoke(Object t) {
        switch (this.classId) {
            case 0:
                Boolean it = (Boolean) t;
                Intrinsics.checkNotNullParameter(it, "it");
                // Equality, not identity: with flag true, an input of true gives true and false
                // gives false.
                return Boolean.valueOf(it.equals(Boolean.valueOf(this.flag)));
            case 1:
                Set values = (Set) t;
                Intrinsics.checkNotNullParameter(values, "it");
                // With flag true, ignoredFieldTypes is removed; with flag false, ignoredFieldKeys
                // is removed. The result is a new set, and the argument itself is not modified.
                return SetsKt.minus(values, this.flag ? ContactEditStateMapper.ignoredFieldTypes : ContactEditStateMapper.ignoredFieldKeys);
            case 2:
                ImmutableList entities = (ImmutableList) t;
                Intrinsics.checkNotNullParameter(entities, "it");
                return new DealEntitiesResult(entities, this.flag);
            default:
                List<ContactCustomFieldDefinition> fields = (List) t;
                Intrinsics.checkNotNullParameter(fields, "fields");
                Iterable iterable = (Iterable) fields;
                boolean forCompany = this.flag;
                ArrayList arrayList = new ArrayList();
                Iterator iterator = iterable.iterator();
                while (true) {
                    boolean matches = true;
                    if (!iterator.hasNext()) {
                        // Returns a fresh list built here; an empty input gives an empty list.
                        return arrayList;
                    }
                    Object next = iterator.next();
                    ContactCustomFieldDefinition contactCustomFieldDefinition = (ContactCustomFieldDefinition) next;
                    // With flag true, fields with showOnCompanyContacts are kept; with flag false,
                    // fields with showOnPersonContacts are kept. For example, a field shown only
                    // on person contacts survives with flag false and is dropped with flag true.
                    if (forCompany) {
                        if (!contactCustomFieldDefinition.showOnCompanyContacts) {
                            matches = false;
                        }
                    } else if (!contactCustomFieldDefinition.showOnPersonContacts) {
                        matches = false;
                    }
                    if (matches) {
                        arrayList.add(next);
                    }
                }
        }
    }
}
