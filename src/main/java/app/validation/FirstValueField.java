/*
 * Valid when the content splits into at least one part and the first part is non-empty, so a
 * leading space makes it invalid.
 */
package app.validation;

import android.text.TextUtils;

import java.util.ArrayList;

public final class FirstValueField extends SplitValueField {
    @Override
    public final boolean isValid() {
        final ArrayList splitValues = getSplitValues();
        return !splitValues.isEmpty() && !TextUtils.isEmpty((String) splitValues.get(0));
    }
}
