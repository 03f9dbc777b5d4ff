package app.delegates;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * An observable property as the adapters hold it: a value that runs the given action after each
 * write, so a new list or summary redraws the adapter.
 */
public final class ChangeNotifyingProperty {
    private Object value;
    private final Function0<?> onChanged;

    public ChangeNotifyingProperty(Object initialValue, Function0<?> onChanged) {
        this.value = initialValue;
        this.onChanged = onChanged;
    }

    public final Object getValue(KProperty<?> property) {
        return this.value;
    }

    public final void setValue(KProperty<?> property, Object newValue) {
        this.value = newValue;
        this.onChanged.invoke();
    }
}
