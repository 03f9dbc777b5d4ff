/*
 * Valid when the content has text after its first space-separated part.
 */
package app.validation;

import android.text.TextUtils;

import java.util.List;

import com.google.common.base.Joiner;

public final class RemainingValuesField extends SplitValueField {
    @Override
    public final boolean isValid() {
        List splitValues = getSplitValues();
        if (splitValues.isEmpty()) {
            return false;
        }
        // The list is a fresh copy from getSplitValues, so removing from it changes nothing else.
        // "Ann Lee" leaves "Lee" and is valid, while "Ann" leaves nothing and is invalid.
        splitValues.remove(0);
        return !TextUtils.isEmpty(Joiner.on(" ").join(splitValues));
    }
}
