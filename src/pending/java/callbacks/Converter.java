package callbacks;

/**
 * A one-argument mapping under its own name, so that a class can also be a {@link Consumer}.
 */
public interface Converter<T, R> {
    R callForResult(T value);
}
