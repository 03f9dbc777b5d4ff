/*
 * Prepends a fixed list of read-only field groups to each incoming list of groups.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import com.selratia.base.ui.things.edit.model.FieldGroup;

import velrafen.VelraFenField;

import java.util.List;

public final class RequiredFieldsConcat extends Lambda implements Function1 {
    public final List<FieldGroup.ReadonlyInfoFieldGroup<VelraFenField>> fields;

    public RequiredFieldsConcat(List<? extends FieldGroup.ReadonlyInfoFieldGroup<? extends VelraFenField>> fields) {
        super(1);
        // The unchecked cast only widens the element type; the list reference is stored, not
        // copied.
        this.fields = (List<FieldGroup.ReadonlyInfoFieldGroup<VelraFenField>>) (List) fields;
    }

    @Override
    public final Object invoke(Object p1) {
        List fields1 = (List) p1;
        Intrinsics.checkNotNull(fields1);
        // Returns a new list, e.g. stored [A] with input [B, C] gives [A, B, C]; a null input
        // throws.
        return CollectionsKt.plus(fields, (Iterable) fields1);
    }
}
