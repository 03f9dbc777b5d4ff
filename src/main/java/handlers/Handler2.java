package handlers;

/**
 * A two-argument function.
 */
public interface Handler2<T1, T2, R> {
    R call(T1 first, T2 second);
}
