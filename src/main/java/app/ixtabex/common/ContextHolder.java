/*
 * Holds one Android Context in a final field that is set once by the constructor.
 */
package app.ixtabex.common;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(final Context context) {
        this.context = context;
    }
}
