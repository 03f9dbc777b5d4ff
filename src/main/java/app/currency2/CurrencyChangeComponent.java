package app.currency2;

/**
 * The dependencies of the currency change screen.
 */
public interface CurrencyChangeComponent {
}
