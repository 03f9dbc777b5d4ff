/*
 * Maps an Optional holding a ContactData to an Optional of the id and name Pair by applying
 * ContactParentCompanyMapper through OptionalKt.map, shared as INSTANCE; a null argument fails the
 * not-null check.
 */
package com.selratia.base.ui.things.contactedit.model;

import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RelatedContactMapper extends Lambda implements Function1 {
    public static final RelatedContactMapper INSTANCE = new RelatedContactMapper(1);

    public RelatedContactMapper(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Optional optional = (Optional) obj;
        Intrinsics.checkNotNullParameter(optional, "it");
        return OptionalKt.map(optional, ContactParentCompanyMapper.INSTANCE);
    }
}
