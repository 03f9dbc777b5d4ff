package handlers;

/**
 * A two-argument function: rx's, so the merged callbacks combine streams.
 */
public interface Handler2<T1, T2, R> extends rx.functions.Func2<T1, T2, R> {
    R call(T1 first, T2 second);
}
