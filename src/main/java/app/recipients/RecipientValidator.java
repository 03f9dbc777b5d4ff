/*
 * Lets the auto-complete field accept text only when EmailAddress.parse finds at least one
 * address, and replaces rejected text with an empty string.
 */
package app.recipients;

import android.widget.AutoCompleteTextView;

public final class RecipientValidator implements AutoCompleteTextView.Validator {
    @Override
    public final CharSequence fixText(CharSequence invalidText) {
        return "";
    }

    @Override
    public final boolean isValid(CharSequence text) {
        final EmailAddress[] parse = EmailAddress.parse(text.toString());
        return parse.length != 0;
    }
}
