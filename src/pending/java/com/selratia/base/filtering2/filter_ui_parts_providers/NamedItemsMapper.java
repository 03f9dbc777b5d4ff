package com.selratia.base.filtering2.filter_ui_parts_providers;

import android.content.res.Resources;

import com.selratia.base.util.CurrencyCode;
import ev.Function1;
import app.collectionutil.Intrinsics;
import app.collectionutil.Lambda;
import app.filter3.FilterItem;
import su.CollectionsKt__IterablesKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps currency codes to boolean items keyed by code and labelled with the localized display name,
 * keeping the input order.
 */
public final class NamedItemsMapper extends Lambda implements Function1 {
    public final CurrencyUiPartsProvider owner;

    public NamedItemsMapper(CurrencyUiPartsProvider owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o) {
        List currencies = (List) o;
        Intrinsics.checkNotNull(currencies);
        Iterable iterable = (Iterable) currencies;
        int size = CollectionsKt__IterablesKt.collectionSizeOrDefault(iterable, 10);
        ArrayList items = new ArrayList<>(size);
        for (CurrencyCode currency : (Iterable<CurrencyCode>) iterable) {
            String code = currency.code;
            Resources resources = owner.context.getResources();
            Intrinsics.e(resources, "getResources(...)");
            String name = currency.getDisplayName(resources);
            items.add(new FilterItem.BooleanItem(code, name));
        }
        return items;
    }
}
