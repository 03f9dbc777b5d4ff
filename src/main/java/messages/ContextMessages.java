package messages;

import android.content.Context;

import com.selratia.base.R;

/**
 * Texts of the deal details' mandatory-fields notices: the context their messages are read from
 * and the separator put before the last of the missing field names. Kind 10 is the only kind that
 * is built.
 */
public final class ContextMessages {

    public final Context context;
    public final String lastSeparator;

    public ContextMessages(Context context, int kind) {
        this.context = context;
        this.lastSeparator = " " + context.getString(R.string.mandatory_fields_on_details_separator) + " ";
    }
}
