/*
 * Groups a list of ProductTemplatePriceInfo rows into a map from product template local id to that
 * template's prices. It keeps both the order in which ids first appear and the row order within
 * each id.
 */
package com.selratia.base.ui.products.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PriceInfoGroupingMapper extends Lambda implements Function1 {
    public static final PriceInfoGroupingMapper INSTANCE = new PriceInfoGroupingMapper(1);

    public PriceInfoGroupingMapper(int i) {
        super(i);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNull(list);
        Iterable iterable = (Iterable) list;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (ProductTemplatesModel.ProductTemplatePriceInfo priceInfo : (Iterable<ProductTemplatesModel.ProductTemplatePriceInfo>) iterable) {
            Long templateLocalId = priceInfo.getProductTemplateLocalId();
            // A new list is created only on an id's first row. Example: rows (7, a), (3, b), (7,
            // c) give {7=[a, c], 3=[b]}.
            Object prices = linkedHashMap.get(templateLocalId);
            if (prices == null) {
                prices = new ArrayList();
                linkedHashMap.put(templateLocalId, prices);
            }
            ((List) prices).add(priceInfo.getPrice());
        }
        return linkedHashMap;
    }
}
