/*
 * Single-method contract for an action run with a Context; IndexedShutdownAction implements it.
 */
package app.session;

import android.content.Context;

public interface ShutdownAction {
    void handleShutdown(Context context);
}
