/*
 * Maps a deal to related-object extras built from its contact name, which may be null, with 2,
 * false and null as the fixed arguments. DealContactNameMapper uses it through LambdaAdapter on
 * the fetched deal stream in Edit mode.
 */
package com.selratia.base.ui.things.velrafen.model;

import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DealToItemMapper extends Lambda<CustomFieldExtras.RelatedObjectExtras> implements Function1<Deal, CustomFieldExtras.RelatedObjectExtras> {
    public static final DealToItemMapper instance = new DealToItemMapper(1);

    public DealToItemMapper(int arity) {
        super(arity);
    }

    @Override
    public final CustomFieldExtras.RelatedObjectExtras invoke(Deal deal) {
        return new CustomFieldExtras.RelatedObjectExtras(deal.getContactName(), 2, false, null);
    }
}
