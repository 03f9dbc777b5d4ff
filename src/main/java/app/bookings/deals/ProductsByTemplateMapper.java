package app.bookings.deals;

import app.bookings.model.ProductTemplateProviderData;

import com.selratia.base.api.model.Product;
import com.selratia.base.util.CurrencyCode;
import com.selratia.base.util.CursorHelpers;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups products by template id and provider id, then sums each group's selling prices into one
 * AggregatedProduct.
 */
public final class ProductsByTemplateMapper extends Lambda implements Function1 {
    public ProductsByTemplateMapper(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // A null list fails here rather than producing an empty map.
        Intrinsics.checkNotNull(list);
        List list2 = list;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Object obj2 : list2) {
            Product product2 = (Product) obj2;
            String str = product2.productTemplateId;
            // Every product must carry a template id; a null one throws.
            Intrinsics.checkNotNullExpressionValue(str, "productTemplateId");
            Long l = product2.providerId;
            // Provider id may be null, so products of one template without a provider form their
            // own group.
            ProductTemplateProviderData productTemplateProviderData = new ProductTemplateProviderData(l, str);
            Object obj3 = linkedHashMap.get(productTemplateProviderData);
            if (obj3 == null) {
                obj3 = new ArrayList();
                linkedHashMap.put(productTemplateProviderData, obj3);
            }
            ((List) obj3).add(obj2);
        }
        // LinkedHashMap keeps groups in the order their first product appeared in the input.
        LinkedHashMap linkedHashMap2 = new LinkedHashMap(MapsKt.mapCapacity(linkedHashMap.size()));
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            Object productTemplateProviderData2 = entry.getKey();
            // Name, provider and currency are taken from the first product of each group; other
            // members are assumed to match.
            Product product22 = (Product) CollectionsKt.first((List) entry.getValue());
            Iterable iterable = (Iterable) entry.getValue();
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(((Product) it.next()).sellingPrice);
            }
            // Example: selling prices 10.00 and 2.50 in one group give a value of 12.50.
            BigDecimal sumDecimals = CursorHelpers.sumDecimals(arrayList);
            String str2 = product22.name;
            Intrinsics.checkNotNullExpressionValue(str2, "name");
            String str3 = product22.providerName;
            HashMap hashMap = CurrencyCode.instances;
            String str4 = product22.currency;
            Intrinsics.checkNotNullExpressionValue(str4, "currency");
            // Currency must be non-null on the first product of each group, or the check above
            // throws.
            linkedHashMap2.put(productTemplateProviderData2, new ConsumptionReport.AggregatedProduct(str2, str3, sumDecimals, CurrencyCode.Factory.of(str4)));
        }
        return linkedHashMap2;
    }
}
