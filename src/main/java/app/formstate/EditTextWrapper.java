/*
 * After every programmatic text change, moves the cursor to the end of the new text so typing
 * continues after the last character.
 */
package app.formstate;

import android.widget.EditText;
import android.widget.TextView;

public final class EditTextWrapper extends TextViewWrapper<EditText> {
    public EditTextWrapper(TextView textView) {
        super((EditText) textView);
    }

    @Override // app.formstate.TextViewWrapper
    public final void setText2(CharSequence charSequence) {
        super.setText2(charSequence);
        EditText editText = (EditText) this.subject;
        editText.setSelection(editText.length());
    }
}
