/*
 * Wraps an Android Context in a single final field.
 */
package tg;

import android.content.Context;

public final class ViewContext {
    public final Context context;

    public ViewContext(Context context) {
        this.context = context;
    }
}
