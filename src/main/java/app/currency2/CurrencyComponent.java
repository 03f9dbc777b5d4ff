/*
 * Marker interface with no members, implemented by CurrencySyncSource.
 */
package app.currency2;

public interface CurrencyComponent {
}
