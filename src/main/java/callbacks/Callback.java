package callbacks;

/**
 * A two-argument function named call, so a class can be it beside a one-argument call action.
 */
public interface Callback<T1, T2, R> {
    R call(T1 first, T2 second);
}
