/*
 * Holds the money formatter the products presenter uses for the summary total.
 */
package ma;

import app.shared.MoneyFormatter;

public final class MoneyFormatterHolder {
   public final MoneyFormatter moneyFormatter;

   public MoneyFormatterHolder(MoneyFormatter moneyFormatter) {
      this.moneyFormatter = moneyFormatter;
   }
}
