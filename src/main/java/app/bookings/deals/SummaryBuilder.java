/*
 * Adds a total to the combined product report: it sums the amount of every product's value and
 * wraps that total, priced in the report currency, together with the product list in ProductsData.
 */
package app.bookings.deals;

import app.bookings.model.ProductData;
import app.bookings.model.ProductsData;
import app.bookings.model.ProductsSummaryData;
import kotlin.jvm.internal.Lambda;
import com.selratia.base.ui.bookings.common.Money;
import com.selratia.base.util.CurrencyCode;
import com.selratia.base.util.CursorHelpers;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class SummaryBuilder extends Lambda implements Function1 {
   @Override
   public final Object invoke(Object value) {
      ConsumptionReport.ProductsWithCurrency productsWithCurrency = (ConsumptionReport.ProductsWithCurrency)value;
      List<ProductData> products = productsWithCurrency.products;
      ArrayList amounts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(products, 10));

      for (ProductData product : products) {
         amounts.add(product.value.getAmount());
      }

      // Amounts are added without looking at each product's own currency; for products of 100 and
      // 50, the list [100, 50] goes to sumDecimals and the result is paired with the report
      // currency.
      BigDecimal total = CursorHelpers.sumDecimals(amounts);
      CurrencyCode currency = productsWithCurrency.currency;
      Money money = new Money(total, currency);
      return new ProductsData(new ProductsSummaryData(money), products);
   }

   public SummaryBuilder(int arity) {
      super(arity);
   }
}
