// Stand-in for the unserved "optional" family: an immutable value that is either present or absent, written from its callers.
package optional;

import com.google.common.base.Function;

import java.util.Collections;
import java.util.Set;

public abstract class Optional<T> implements java.io.Serializable {
    Optional() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> absent() {
        return (Optional<T>) Absent.INSTANCE;
    }

    public static <T> Optional<T> of(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return new PresentOptional<>(reference);
    }

    public static <T> Optional<T> fromNullable(T reference) {
        return reference == null ? Optional.<T>absent() : new PresentOptional<>(reference);
    }

    public static <T> Optional<T> ofNullable(T reference) {
        return fromNullable(reference);
    }

    public abstract boolean isPresent();

    /** The value; throws IllegalStateException when absent. */
    public abstract T get();

    public abstract T orNull();

    public abstract T or(T defaultValue);

    public abstract <V> Optional<V> transform(Function<? super T, V> function);

    public final T orElse(T defaultValue) {
        return or(defaultValue);
    }

    public final <V> Optional<V> map(Function<? super T, V> function) {
        return transform(function);
    }

    public final Set<T> asSet() {
        return isPresent() ? Collections.singleton(get()) : Collections.<T>emptySet();
    }
}
