/*
 * Keeps a toast on screen by re-showing it on a timer, then cancels it once the controller marks
 * it hidden or a repeat limit is reached.
 */
package app.overlay;

import android.os.Handler;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class ToastRepeater implements Runnable {
    public int repeatCount;
    public final ToastController controller;

    public ToastRepeater(ToastController toastController) {
        this.controller = toastController;
    }

    @Override
    public final void run() {
        ToastController toastController = this.controller;
        // Stops after 20 repeats; at 1850 ms apart, that caps the extra display at about 37
        // seconds. The toast must be set before the first run.
        if (!toastController.visible || this.repeatCount >= 20) {
            Toast toast = toastController.toast;
            Intrinsics.checkNotNull(toast);
            toast.cancel();
            return;
        }
        // Re-shows the toast so it stays on screen longer than a single toast duration.
        Toast toast = toastController.toast;
        Intrinsics.checkNotNull(toast);
        toast.show();
        Handler handler = toastController.handler;
        Intrinsics.checkNotNull(handler);
        handler.postDelayed(this, 1850L);
        this.repeatCount++;
    }
}
