/*
 * Maps a list of currency codes into boolean filter items, in input order. Each item takes the
 * code as its id and the localized display name as its label.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import android.content.res.Resources;

import com.selratia.base.util.CurrencyCode;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filter3.FilterItem;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class NamedItemsMapper extends Lambda implements Function1 {
    public final CurrencyUiPartsProvider owner;

    public NamedItemsMapper(CurrencyUiPartsProvider owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o) {
        List currencies = (List) o;
        // A null list throws here instead of producing an empty result.
        Intrinsics.checkNotNull(currencies);
        Iterable iterable = (Iterable) currencies;
        int size = CollectionsKt.collectionSizeOrDefault(iterable, 10);
        ArrayList items = new ArrayList<>(size);
        for (CurrencyCode currency : (Iterable<CurrencyCode>) iterable) {
            String code = currency.currencyCode;
            // The label comes from the owner provider's context resources, so it follows that
            // context's locale.
            Resources resources = owner.context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            String name = currency.getDisplayName(resources);
            items.add(new FilterItem.BooleanItem(code, name));
        }
        return items;
    }
}
