package callbacks;

/**
 * A one-argument action, the void {@code call(Object)} beside the merged callbacks' other methods;
 * it is rx's action, so the merged callbacks subscribe to streams.
 */
public interface Consumer<T> extends rx.functions.Action1<T> {
    void call(T value);
}
