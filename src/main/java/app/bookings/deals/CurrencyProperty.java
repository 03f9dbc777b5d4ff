/*
 * A property reference that reads the currency field of a Deal; the signature string is the JVM
 * descriptor of a getter returning String.
 */
package app.bookings.deals;

import kotlin.jvm.internal.PropertyReference1Impl;

import com.selratia.base.api.model.Deal;

public final class CurrencyProperty extends PropertyReference1Impl {
   public static final CurrencyProperty INSTANCE = new CurrencyProperty(Deal.class, "currency", "getCurrency()Ljava/lang/String;");

   @Override
   public final Object get(Object receiver) {
      return ((Deal)receiver).currency;
   }

   public CurrencyProperty(Class ownerClass, String name, String signature) {
      super(ownerClass, name, signature, 0);
   }
}
