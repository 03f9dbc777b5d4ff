/*
 * Wraps a ValueHolder rather than a view, tracking the original value against the holder's current
 * one. State is saved as two Serializable entries, original and current. Restoring sets the
 * original with conflicts suppressed before putting the current value back into the holder.
 */
package app.formstate;

import android.os.Bundle;

import java.io.Serializable;

public final class SerializableWrapper<T extends Serializable> extends ValueWrapper {
    public SerializableWrapper() {
        super(null, null);
        throw null;
    }

    public SerializableWrapper(Serializable serializable, Object obj) {
        super(serializable, obj);
    }

    @Override // app.formstate.ValueWrapper
    public final Object readValue() {
        // The holder's current value is what hasChanged and setValue compare against the stored
        // original.
        return ((ValueHolder) this.subject).value;
    }

    @Override // app.formstate.ValueWrapper
    public final void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        setValue((T) bundle.getSerializable("original"), true);
        ((ValueHolder) this.subject).setValue(bundle.getSerializable("current"));
    }

    @Override // app.formstate.ValueWrapper
    public final void saveState(Bundle bundle) {
        super.saveState(bundle);
        bundle.putSerializable("current", ((ValueHolder) this.subject).value);
        bundle.putSerializable("original", (Serializable) this.value);
    }

    @Override // app.formstate.ValueWrapper
    public final void applyValue(Object obj) {
        ((ValueHolder) this.subject).setValue((Serializable) obj);
    }
}
