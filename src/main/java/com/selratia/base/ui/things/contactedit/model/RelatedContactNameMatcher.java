/*
 * Turns an optional id and name pair into custom field extras for the contact id fixed at
 * construction: RelatedObjectExtras carrying the name when the pair's id equals that id and the
 * name is not null, otherwise the shared EMPTY extras.
 */
package com.selratia.base.ui.things.contactedit.model;

import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.util.Optional;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

public final class RelatedContactNameMatcher extends Lambda implements Function1 {
    public final long contactId;

    public RelatedContactNameMatcher(long contactId) {
        super(1);
        this.contactId = contactId;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        String matchedName;
        Optional optional = (Optional) obj;
        Intrinsics.checkNotNullParameter(optional, "relatedContact");
        if (optional instanceof Optional.Present) {
            Pair pair2 = (Pair) ((Optional.Present) optional).value;
            Long relatedId = (Long) pair2.getFirst();
            String relatedName = (String) pair2.getSecond();
            // For example, with contactId 5 the pair (5, "A") keeps "A", while (7, "A") or a null
            // id gives null and therefore EMPTY.
            matchedName = (relatedId == null || relatedId.longValue() != this.contactId) ? null : relatedName;
        } else if (optional.equals(Optional.Absent.INSTANCE)) {
            matchedName = null;
        } else {
            // An Optional subtype that is neither Present nor Absent throws
            // NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        }
        return matchedName != null ? new CustomFieldExtras.RelatedObjectExtras(matchedName, 2, false, null) : CustomFieldExtras.EmptyFieldExtras.EMPTY;
    }
}
