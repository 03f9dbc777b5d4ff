/*
 * Holds the Android Context passed in at construction as a public field.
 */
package app.calllog;

import android.content.Context;

public final class CallLogModule {
    public final Context context;

    public CallLogModule(Context context) {
        this.context = context;
    }
}
