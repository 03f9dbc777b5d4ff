package callbacks;

/**
 * A one-argument action, the void {@code call(Object)} beside the merged callbacks' other methods.
 */
public interface Consumer<T> {
    void call(T value);
}
