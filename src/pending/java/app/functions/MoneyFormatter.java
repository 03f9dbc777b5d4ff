package app.functions;

import app.melvirio.Money2;

/**
 * Formats a money value to the given number of fraction digits.
 */
public interface MoneyFormatter {
    String format(Money2 value, int precision);
}
