/*
 * A Runnable that re-enables the shared debounced click flag when its kind is 0; other kinds do
 * nothing.
 */
package app.ui.clicks;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class ClickGuardReset implements Runnable {
    public final int kind;

    public ClickGuardReset(int i) {
        this.kind = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // This is what lets DebouncedClickListener accept its next click once the posted
                // reset has run.
                DebouncedClickListener.enabled = true;
                return;
            default:
                return;
        }
    }
}
