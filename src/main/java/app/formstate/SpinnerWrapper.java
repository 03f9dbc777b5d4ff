/*
 * Tracks a Spinner's selected position as an Integer. Only the original position goes into the
 * Bundle; the current selection is not written by this class. Restoring resets the original
 * through setValue with conflicts suppressed.
 */
package app.formstate;

import android.os.Bundle;
import android.widget.Spinner;

import java.io.Serializable;

public final class SpinnerWrapper extends ValueWrapper {
    public SpinnerWrapper(Serializable serializable, Object obj) {
        super(serializable, obj);
    }

    @Override // app.formstate.ValueWrapper
    public final Object readValue() {
        return Integer.valueOf(((Spinner) this.subject).getSelectedItemPosition());
    }

    @Override // app.formstate.ValueWrapper
    public final void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        setValue(bundle.getInt("original_value"), true);
    }

    @Override // app.formstate.ValueWrapper
    public final void saveState(Bundle bundle) {
        super.saveState(bundle);
        // Unboxing requires the original to be a non-null Integer by the time state is saved.
        bundle.putInt("original_value", ((Integer) this.value).intValue());
    }

    @Override // app.formstate.ValueWrapper
    public final void applyValue(Object obj) {
        ((Spinner) this.subject).setSelection(((Integer) obj).intValue());
    }
}
