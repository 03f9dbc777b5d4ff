/*
 * Turns a currency code string into a CurrencyCode through CurrencyCode.Factory; getProducts
 * applies it to the deal's currency stream.
 */
package app.bookings.deals;

import kotlin.jvm.internal.Lambda;
import com.selratia.base.util.CurrencyCode;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;

public final class CurrencyParser extends Lambda implements Function1 {
   public static final CurrencyParser INSTANCE = new CurrencyParser(1);

   @Override
   public final Object invoke(Object value) {
      String code = (String)value;
      HashMap instances = CurrencyCode.instances;
      // The input must be a String, or the cast above fails.
      return CurrencyCode.Factory.of(code);
   }

   public CurrencyParser(int arity) {
      super(arity);
   }
}
