package util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * View helpers shared by the call overlay's rows.
 */
public final class Extensions {
    private Extensions() {
    }

    /**
     * Shows the text, or hides the view when there is none.
     */
    public static void setOptionalText(TextView textView, CharSequence text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
