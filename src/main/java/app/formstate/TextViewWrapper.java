/*
 * Tracks a TextView's text as a String, starting from an empty original. Saving stores both the
 * original and the displayed text. Restoring resets the original with conflicts suppressed and
 * then writes the displayed text back. All text writes go through setText2, so subclasses can add
 * behaviour after each change.
 */
package app.formstate;

import android.os.Bundle;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ValueWrapper {
    public TextViewWrapper(T view) {
        super("", view);
    }

    @Override // app.formstate.ValueWrapper
    public final Object readValue() {
        return ((TextView) this.subject).getText().toString();
    }

    @Override // app.formstate.ValueWrapper
    public final void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        setValue(bundle.getString("original_value"), true);
        // The original is set first, while the view still shows its old text, and only then is the
        // saved current text put back.
        setText2(bundle.getString("current_value"));
    }

    @Override // app.formstate.ValueWrapper
    public final void saveState(Bundle bundle) {
        super.saveState(bundle);
        // The original is read as a CharSequence, so any CharSequence original is stored in its
        // String form.
        bundle.putString("original_value", ((CharSequence) this.value).toString());
        bundle.putString("current_value", ((TextView) this.subject).getText().toString().toString());
    }

    @Override // app.formstate.ValueWrapper
    public void applyValue(Object obj) {
        setText2((CharSequence) obj);
    }

    public void setText2(CharSequence charSequence) {
        ((TextView) this.subject).setText(charSequence);
    }
}
