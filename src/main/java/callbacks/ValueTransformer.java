package callbacks;

/**
 * Turns one value into another; the merged callback adapters implement it beside the rx functions.
 */
public interface ValueTransformer {
    Object transform(Object value);
}
