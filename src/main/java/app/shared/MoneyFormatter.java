/*
 * Declares two text renderings of Money: the bare amount and the amount with currency.
 */
package app.shared;

import com.selratia.base.ui.bookings.common.Money;

public interface MoneyFormatter {
    String formatAmount(Money money);

    String formatWithCurrencySymbol(Money money);
}
