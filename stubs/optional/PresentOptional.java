// Stand-in for the unserved "optional" family: a present, non-null value.
package optional;

import com.google.common.base.Function;

public final class PresentOptional<T> extends Optional<T> {
    private final T reference;

    public PresentOptional(T reference) {
        this.reference = reference;
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    @Override
    public T get() {
        return reference;
    }

    @Override
    public T orNull() {
        return reference;
    }

    @Override
    public T or(T defaultValue) {
        if (defaultValue == null) {
            throw new NullPointerException("use Optional.orNull() instead of Optional.or(null)");
        }
        return reference;
    }

    @Override
    public <V> Optional<V> transform(Function<? super T, V> function) {
        V result = function.apply(reference);
        if (result == null) {
            throw new NullPointerException("the Function passed to Optional.transform() must not return null.");
        }
        return new PresentOptional<>(result);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PresentOptional && reference.equals(((PresentOptional<?>) other).reference);
    }

    @Override
    public int hashCode() {
        return 0x598df91c + reference.hashCode();
    }

    @Override
    public String toString() {
        return "Optional.of(" + reference + ")";
    }
}
