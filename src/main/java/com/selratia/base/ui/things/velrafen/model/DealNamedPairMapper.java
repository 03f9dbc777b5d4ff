/*
 * Converts a pair of strings into related-object extras. The first element becomes the first
 * constructor argument and the second element the last, with 4 and false fixed between them. The
 * shared instance holds no state.
 */
package com.selratia.base.ui.things.velrafen.model;

import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DealNamedPairMapper extends Lambda<CustomFieldExtras.RelatedObjectExtras> implements Function1<Pair<? extends String, ? extends String>, CustomFieldExtras.RelatedObjectExtras> {
    public static final DealNamedPairMapper instance = new DealNamedPairMapper(1);

    public DealNamedPairMapper(int arity) {
        super(arity);
    }

    @Override
    public final CustomFieldExtras.RelatedObjectExtras invoke(Pair<? extends String, ? extends String> pair) {
        String first = pair.getFirst();
        String second = pair.getSecond();
        return new CustomFieldExtras.RelatedObjectExtras(first, 4, false, second);
    }
}
