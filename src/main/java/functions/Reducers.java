package functions;

/**
 * Reducers that turn a source, such as a cursor row, into a value.
 */
public final class Reducers {

    private Reducers() {
    }

    public interface Reducer<T, R> {
        R apply(T source);
    }
}
