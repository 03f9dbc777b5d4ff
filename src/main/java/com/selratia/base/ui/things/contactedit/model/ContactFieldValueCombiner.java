/*
 * Combines an owner string with a pair of a flag and form sections into owner-field extras. The
 * string and the flag must be non-null, or checkNotNull throws. The sections may be null and are
 * passed on unchanged.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.FormSection;

public final class ContactFieldValueCombiner extends Lambda implements Function2 {
    public static final ContactFieldValueCombiner INSTANCE = new ContactFieldValueCombiner(2);

    public ContactFieldValueCombiner(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        String str2 = (String) o;
        Pair pair2 = (Pair) o1;
        Boolean first = (Boolean) pair2.getFirst();
        FormSection.Sections second = (FormSection.Sections) pair2.getSecond();
        Intrinsics.checkNotNull(str2);
        Intrinsics.checkNotNull(first);
        boolean booleanValue = first;
        return new CustomFieldExtras.OwnerFieldExtras(str2, booleanValue, second);
    }
}
