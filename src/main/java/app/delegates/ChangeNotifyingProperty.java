package app.delegates;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * A delegated property that runs its action after every assignment, even of an equal value.
 */
public final class ChangeNotifyingProperty {
    public Object value;
    public final Function0 onChange;

    public ChangeNotifyingProperty(Object initialValue, Function0 onChange) {
        this.value = initialValue;
        this.onChange = onChange;
    }

    public final Object getValue(KProperty property) {
        return value;
    }

    public final void setValue(KProperty property, Object newValue) {
        value = newValue;
        onChange.invoke();
    }
}
