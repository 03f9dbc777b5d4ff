package app.currency2;

/**
 * Outcome of a primary currency change on the backend.
 */
public enum CurrencyChangeResult {
    SUCCESS,
    FAILURE,
    NO_NETWORK
}
