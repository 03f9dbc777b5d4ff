/*
 * Contract for rendering a Money value as text at a given precision.
 */
package app.functions;

import app.melvirio.Money;

public interface MoneyFormatter {
    String format(Money value, int precision);
}
