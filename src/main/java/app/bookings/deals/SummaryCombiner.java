/*
 * Builds the per-product report from four keyed inputs. For each aggregated product it pairs the
 * product's value with the amount consumed under the same key and the products listed under that
 * key. It then attaches the deal currency to the whole list. All three maps are keyed by
 * ProductTemplateProviderData, so a product is matched only where the keys are equal.
 */
package app.bookings.deals;

import app.bookings.model.ProductData;
import app.bookings.model.ProductTemplateProviderData;
import kotlin.jvm.internal.Lambda;
import com.selratia.base.api.model.Product;
import com.selratia.base.ui.bookings.common.Money;
import com.selratia.base.util.CurrencyCode;
import kotlin.jvm.functions.Function4;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SummaryCombiner extends Lambda<ConsumptionReport.ProductsWithCurrency>
      implements Function4<Map<ProductTemplateProviderData, ? extends BigDecimal>, Map<ProductTemplateProviderData, ? extends ConsumptionReport.AggregatedProduct>, Map<ProductTemplateProviderData, ? extends List<? extends Product>>, CurrencyCode, ConsumptionReport.ProductsWithCurrency> {
   public static final SummaryCombiner INSTANCE = new SummaryCombiner(4);

   @Override
   public final ConsumptionReport.ProductsWithCurrency invoke(Map<ProductTemplateProviderData, ? extends BigDecimal> consumption, Map<ProductTemplateProviderData, ? extends ConsumptionReport.AggregatedProduct> aggregated, Map<ProductTemplateProviderData, ? extends List<? extends Product>> productLists, CurrencyCode currency) {
      // Iteration follows aggregated, so the report keeps its order, and keys that appear only in
      // consumption or productLists are left out.
      LinkedHashMap<ProductTemplateProviderData, ProductData> productsByKey = new LinkedHashMap<>(MapsKt.mapCapacity(aggregated.size()));
      for (Map.Entry<ProductTemplateProviderData, ? extends ConsumptionReport.AggregatedProduct> entry : aggregated.entrySet()) {
         ProductTemplateProviderData key = entry.getKey();
         String name = entry.getValue().name;
         String providerName = entry.getValue().providerName;
         BigDecimal amount = entry.getValue().value;
         CurrencyCode productCurrency = entry.getValue().currency;
         Money money = new Money(amount, productCurrency);
         Money consumedMoney;
         // A null consumption map gives a null consumed Money; a key missing from a present map
         // gives zero, so consumption {} yields 0 in the product's own currency.
         if (consumption != null) {
            BigDecimal consumed = consumption.get(entry.getKey());
            if (consumed == null) {
               consumed = BigDecimal.ZERO;
            }

            consumedMoney = new Money(consumed, entry.getValue().currency);
         } else {
            consumedMoney = null;
         }

         // Products without entries get an empty list instead of null.
         Object products = productLists.get(entry.getKey());
         if (products == null) {
            products = EmptyList.INSTANCE;
         }

         productsByKey.put(key, new ProductData(name, providerName, money, consumedMoney, (List)products));
      }

      return new ConsumptionReport.ProductsWithCurrency(currency, CollectionsKt.toList(productsByKey.values()));
   }

   public SummaryCombiner(int arity) {
      super(arity);
   }
}
