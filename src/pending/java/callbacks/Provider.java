package callbacks;

/**
 * A one-argument function read through {@code apply}.
 */
public interface Provider<T, R> {
    R apply(T value);
}
