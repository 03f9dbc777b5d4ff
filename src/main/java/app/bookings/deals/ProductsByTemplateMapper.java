/*
 * Collapses a booking's product list into one summed line per product template and provider. The
 * first pass buckets products by a ProductTemplateProviderData key, keeping the order in which
 * keys first appear. The second pass turns each bucket into a ConsumptionReport.AggregatedProduct:
 * its value comes from summing the bucket's selling prices, and its other fields come from the
 * bucket's first product. The result maps each key to its aggregated line.
 */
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

public final class ProductsByTemplateMapper extends Lambda implements Function1 {
    public ProductsByTemplateMapper(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object rawProducts) {
        List productList = (List) rawProducts;
        // A null list throws here, as does a null template id, name or currency further down. A
        // null providerId is allowed and becomes part of the key.
        Intrinsics.checkNotNull(productList);
        List productsToGroup = productList;
        LinkedHashMap productsByGroup = new LinkedHashMap();
        for (Object item : productsToGroup) {
            Product product2 = (Product) item;
            String templateId = product2.productTemplateId;
            Intrinsics.checkNotNullExpressionValue(templateId, "productTemplateId");
            Long templateProviderId = product2.providerId;
            ProductTemplateProviderData productTemplateProviderData = new ProductTemplateProviderData(templateProviderId, templateId);
            // Products with equal keys share one bucket, and the LinkedHashMap keeps the buckets
            // in first-seen order.
            Object groupProducts = productsByGroup.get(productTemplateProviderData);
            if (groupProducts == null) {
                groupProducts = new ArrayList();
                productsByGroup.put(productTemplateProviderData, groupProducts);
            }
            ((List) groupProducts).add(item);
        }
        // mapCapacity sizes the map for the bucket count, so filling it does not trigger
        // rehashing.
        LinkedHashMap aggregatedByGroup = new LinkedHashMap(MapsKt.mapCapacity(productsByGroup.size()));
        for (Map.Entry entry : (Set<Map.Entry>) productsByGroup.entrySet()) {
            Object productTemplateProviderData2 = entry.getKey();
            // Each bucket holds at least one product, so first cannot fail. Only this product
            // supplies the name, provider name and currency, so different values in later products
            // of the same bucket are ignored.
            Product product22 = (Product) CollectionsKt.first((List) entry.getValue());
            Iterable iterable = (Iterable) entry.getValue();
            ArrayList sellingPrices = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                sellingPrices.add(((Product) it.next()).sellingPrice);
            }
            // For example, products priced 10 and 5 under template t1 and provider 7, plus one
            // priced 3 with no provider, make two buckets. The first bucket passes [10, 5] to
            // sumDecimals and the second passes [3].
            BigDecimal sumDecimals = CursorHelpers.sumDecimals(sellingPrices);
            String productName = product22.name;
            Intrinsics.checkNotNullExpressionValue(productName, "name");
            String groupProviderName = product22.providerName;
            HashMap currencyInstances = CurrencyCode.instances;
            String currencyCode = product22.currency;
            Intrinsics.checkNotNullExpressionValue(currencyCode, "currency");
            // The currency string is resolved to a CurrencyCode through the factory, using the
            // first product's value only.
            aggregatedByGroup.put(productTemplateProviderData2, new ConsumptionReport.AggregatedProduct(productName, groupProviderName, sumDecimals, CurrencyCode.Factory.of(currencyCode)));
        }
        return aggregatedByGroup;
    }
}
