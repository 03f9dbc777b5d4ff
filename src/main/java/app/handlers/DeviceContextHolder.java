/*
 * Keeps one Android Context reference, set once by the constructor.
 */
package app.handlers;

import android.content.Context;

public final class DeviceContextHolder {

    public final Context context;

    public DeviceContextHolder(Context ctx) {
        context = ctx;
    }
}
