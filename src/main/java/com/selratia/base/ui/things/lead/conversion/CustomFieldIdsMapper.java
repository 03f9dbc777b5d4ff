/*
 * Wraps each custom deal field id in a deal field entry, so the ids can join a set of selected
 * form fields.
 */
package com.selratia.base.ui.things.lead.conversion;

import java.util.ArrayList;
import java.util.Set;

import velrafen.VelraFenField;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CustomFieldIdsMapper extends Lambda implements Function1 {

    public static final CustomFieldIdsMapper INSTANCE = new CustomFieldIdsMapper(1);

    public CustomFieldIdsMapper(int arity) {
        super(arity);
    }

    /**
     * The list is sized to the input up front and then turned into a set, which drops any entries
     * that compare equal. A null element in the id set would fail when unboxed to long.
     */
    @Override
    public Object invoke(Object o) {
        final Set<? extends Long> ids = (Set<? extends Long>) o;
        final ArrayList<SeldeVanField.DealField> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ids, 10));
        for (final long id : ids) {
            destination.add(new SeldeVanField.DealField(new VelraFenField.CustomField(id)));
        }
        return CollectionsKt.toSet(destination);
    }

}
