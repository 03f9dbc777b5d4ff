/*
 * Builds the ordered subtitle from a consumed amount and a total. It formats the consumed amount
 * and passes it, with PercentageCalculator.percentOf of the two amounts, into the ordered_subtitle
 * resource string.
 */
package ma;

import android.content.res.Resources;

import com.selratia.base.R;
import com.selratia.base.ui.bookings.common.Money;

import kotlin.jvm.internal.Intrinsics;

import app.shared.MoneyFormatter;

import app.bookings.ui.PercentageCalculator;

public final class ConsumptionFormatter {
   public final Resources resources;
   public final MoneyFormatter moneyFormatter;

   /**
    * The two constructors assign the same two fields and differ only in argument order.
    */
   public ConsumptionFormatter(MoneyFormatter moneyFormatter, Resources resources) {
      this.moneyFormatter = moneyFormatter;
      this.resources = resources;
   }

   public ConsumptionFormatter(Resources resources, MoneyFormatter moneyFormatter) {
      this.resources = resources;
      this.moneyFormatter = moneyFormatter;
   }

   public String formatConsumption(Money consumptionValue, Money money) {
      Intrinsics.checkNotNullParameter(consumptionValue, "consumptionValue");
      // Both amounts must share a currency, otherwise IllegalStateException is thrown; a null
      // consumption fails the check above first.
      if (!Intrinsics.areEqual(consumptionValue.getCurrency(), money.getCurrency())) {
         throw new IllegalStateException("Check failed.");
      }
      Object[] formatArgs = {moneyFormatter.formatAmount(consumptionValue), PercentageCalculator.percentOf(consumptionValue.getAmount(), money.getAmount())};
      String string = resources.getString(R.string.ordered_subtitle, formatArgs);
      Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
      return string;
   }
}
