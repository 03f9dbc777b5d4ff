/*
 * Holds toast state shared with ToastRepeater: the toast to re-show, whether it should stay
 * visible, the handler that schedules repeats and the runnable doing it.
 */
package app.overlay;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import telephony.overlay.CallOverlayPermissionView;

public final class ToastController {
    public Toast toast;
    public boolean visible;
    public Handler handler;
    public ToastRepeater hideRunnable;
    public final Context context;
    public final CallOverlayPermissionView positionProvider;

    public ToastController(Context context, CallOverlayPermissionView positionProvider) {
        this.context = context;
        this.positionProvider = positionProvider;
    }
}
