package app.formstate;

import java.io.Serializable;

public final class ValueHolder<T extends Serializable> {
    public final String key;

    public T value;

    /** The value a form starts from when nothing is stored yet. */
    public T defaultValue;

    public ValueHolder(String str) {
        this.key = str;
    }

    public final void setValue(T value) {
        // Equal values are skipped, so the field keeps its existing instance.
        if (com.google.common.base.Objects.equal(this.value, value)) {
            return;
        }
        this.value = value;
    }
}
