/*
 * Shows a custom boolean field value as its localized checked or unchecked label, or as null when
 * no value is set.
 */
package app.customfields;

import android.content.Context;

import com.selratia.base.R;

import app.helpers.ArrayUtils;

public final class BooleanValueFormatter extends ArrayUtils {
    @Override
    public final String display(Object value, Context context) {
        // The value must be a Boolean or null, because any other type fails the cast.
        return getCustomValueLabel(context, (Boolean) value);
    }

    @Override
    public final String getCustomValueLabel(Context context, Boolean value) {
        String booleanValue;
        // An unset value yields null rather than the unchecked label.
        if (value == null) {
            booleanValue = null;
        } else if (value.booleanValue()) {
            booleanValue = context.getString(R.string.notification_custom_field_value_checked);
        } else {
            booleanValue = context.getString(R.string.notification_custom_field_value_unchecked);
        }
        return booleanValue;
    }
}
