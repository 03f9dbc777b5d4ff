/*
 * Groups product order rows by order id and keeps only each row's template id, giving a map from
 * order id to the template ids on that order. The first pass collects whole rows per order id, and
 * the second projects each group to its template ids. It takes the row type that
 * ProductTemplateLoader's loader yields.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NamesGroupedById extends Lambda<Map<Long, List<String>>> implements Function1<List<ProductFilterPartsProvider.ProductOrderInfo>, Map<Long, List<String>>> {

    public static final NamesGroupedById INSTANCE = new NamesGroupedById(1);

    public NamesGroupedById(int arity) {
        super(arity);
    }

    @Override
    public final Map<Long, List<String>> invoke(List<ProductFilterPartsProvider.ProductOrderInfo> o) {
        List orderInfos = (List) o;
        Intrinsics.checkNotNull(orderInfos);
        Iterable iterable = (Iterable) orderInfos;
        // Keys stay in order of first appearance, and rows keep input order within a group. For
        // example, rows (order 1, t1), (order 2, t2), (order 1, t3) give {1:[t1,t3], 2:[t2]}.
        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        for (Object orderInfo : iterable) {
            Long orderId = ((ProductFilterPartsProvider.ProductOrderInfo) orderInfo).getOrderId();
            Object orderGroup = linkedHashMap.get(orderId);
            if (orderGroup == null) {
                orderGroup = new ArrayList<>();
                linkedHashMap.put(orderId, orderGroup);
            }
            ((List) orderGroup).add(orderInfo);
        }
        // Sized from the group count with mapCapacity, so filling it needs no rehash. Its values
        // are new lists of template ids, not the grouped rows.
        Map linkedHashMap2 = new LinkedHashMap<>(MapsKt.mapCapacity(linkedHashMap.size()));
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            Object key = entry.getKey();
            Iterable collection = (Iterable) entry.getValue();
            ArrayList templateIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(collection, 10));
            for (ProductFilterPartsProvider.ProductOrderInfo productOrderInfo : (Iterable<ProductFilterPartsProvider.ProductOrderInfo>) collection) {
                templateIds.add(productOrderInfo.getTemplateId());
            }
            linkedHashMap2.put(key, templateIds);
        }
        return linkedHashMap2;
    }
}
