package app.lambdas;

/**
 * Marker interface.
 */
public interface CustomField {
}
