// Stand-in for the unserved "optional" family: the single absent value.
package optional;

import com.google.common.base.Function;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Absent<T> extends Optional<T> {
    public static final Absent INSTANCE = new Absent();
    public static final Absent ABSENT = INSTANCE;

    private Absent() {
    }

    @Override
    public boolean isPresent() {
        return false;
    }

    @Override
    public T get() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }

    @Override
    public T orNull() {
        return null;
    }

    @Override
    public T or(T defaultValue) {
        if (defaultValue == null) {
            throw new NullPointerException("use Optional.orNull() instead of Optional.or(null)");
        }
        return defaultValue;
    }

    @Override
    public <V> Optional<V> transform(Function<? super T, V> function) {
        return Optional.absent();
    }

    @Override
    public boolean equals(Object other) {
        return other == this;
    }

    @Override
    public int hashCode() {
        return 0x79a31aac;
    }

    @Override
    public String toString() {
        return "Optional.absent()";
    }
}
