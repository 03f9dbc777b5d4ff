package app.filters;

/**
 * Resolver of record field values that the filter queries' dependencies carry; the provider hands
 * none and the queries call no member of it.
 */
public interface FieldValue {
}
