package app.currency2;

/**
 * Names currencies for the currency list.
 */
public interface FilterRepository {
}
