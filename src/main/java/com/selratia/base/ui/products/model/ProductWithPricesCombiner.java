/*
 * Merges a price comparator, a price map and product data into the ProductData that withPrices
 * returns, with the prices held in a TreeMap ordered by that comparator.
 */
package com.selratia.base.ui.products.model;

import com.selratia.base.ui.products.ProductFieldComparator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function3;

import java.util.Map;
import java.util.TreeMap;

public final class ProductWithPricesCombiner extends Lambda implements Function3 {
    public static final ProductWithPricesCombiner INSTANCE = new ProductWithPricesCombiner(3);

    public ProductWithPricesCombiner(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        ProductFieldComparator productFieldComparator = (ProductFieldComparator) o;
        Map map = (Map) o1;
        ProductFormState.ProductData productData = (ProductFormState.ProductData) o2;
        // All three inputs are checked, and any null throws before the map is built.
        Intrinsics.checkNotNull(productData);
        Intrinsics.checkNotNull(map);
        Intrinsics.checkNotNull(productFieldComparator);
        // Keys are ordered by the comparator. Keys it treats as equal collapse into a single entry
        // that takes the value put last.
        TreeMap treeMap = new TreeMap<>(productFieldComparator);
        treeMap.putAll(map);
        return ProductFormState.ProductData.withPrices(productData, treeMap);
    }
}
