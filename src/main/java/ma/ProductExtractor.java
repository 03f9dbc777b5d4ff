/*
 * A one-argument function returning the productsSummary of a ProductsData; any other argument type
 * throws ClassCastException, and null throws NullPointerException.
 */
package ma;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.bookings.model.ProductsData;

public final class ProductExtractor extends Lambda implements Function1 {
   public static final ProductExtractor INSTANCE = new ProductExtractor(1);

   @Override
   public final Object invoke(Object value) {
      return ((ProductsData) value).productsSummary;
   }

   public ProductExtractor(int arity) {
      super(arity);
   }
}
