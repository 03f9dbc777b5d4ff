package filters;

/**
 * The scope an attribute is nested in; its name prefixes the attribute's full name.
 */
public interface NestedScope {
    String getScopeName();
}
