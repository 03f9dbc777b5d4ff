package callbacks;

/**
 * A one-argument mapping function under its own method name, so a class can also be a void
 * {@code call(Object)} action (an rx Action1) beside it. Callers call {@link #map} directly.
 */
public interface Mapper<T, R> {
    R map(T value);
}
