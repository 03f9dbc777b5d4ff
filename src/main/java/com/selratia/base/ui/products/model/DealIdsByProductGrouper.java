/*
 * Shared Kotlin one-argument function object that turns a list of
 * ProductTemplatesRepository.ProductPricesInfo records into a LinkedHashMap from product local id
 * to the list of those records' prices, with keys in order of first appearance.
 */
package com.selratia.base.ui.products.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class DealIdsByProductGrouper extends Lambda implements Function1 {
    /**
     * Single reusable instance; the constructor argument 1 is the Kotlin lambda arity.
     */
    public static final DealIdsByProductGrouper GROUP_BY_PRODUCT = new DealIdsByProductGrouper(1);

    public DealIdsByProductGrouper(int i10) {
        super(i10);
    }

    // Groups the prices by their product's local id, keeping the input order.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        List it2 = (List) obj;
        // A null list throws NullPointerException here, before any map is built.
        Intrinsics.checkNotNull(it2);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (ProductTemplatesRepository.ProductPricesInfo productPricesInfo : (Iterable<ProductTemplatesRepository.ProductPricesInfo>) it2) {
            Long productLocalId = productPricesInfo.getProductLocalId();
            // Get-or-create per key; a null local id is a valid LinkedHashMap key, so such records
            // group together under null.
            Object obj2 = linkedHashMap.get(productLocalId);
            if (obj2 == null) {
                obj2 = new ArrayList();
                linkedHashMap.put(productLocalId, obj2);
            }
            ((List) obj2).add(productPricesInfo.getPrice());
        }
        // For records (5, pA), (7, pB), (5, pC) this returns {5=[pA, pC], 7=[pB]}; an empty list
        // returns an empty map.
        return linkedHashMap;
    }
}
