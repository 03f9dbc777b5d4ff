package filters;

/**
 * Gives the id a query binds, such as the custom field id of a custom field attribute.
 */
public interface IdProvider {
    long id();
}
