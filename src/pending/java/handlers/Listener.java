package handlers;

/**
 * Combines three values into one.
 */
public interface Listener<T1, T2, T3, R> {
    R combine(T1 first, T2 second, T3 third);
}
