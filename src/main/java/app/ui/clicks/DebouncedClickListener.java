package app.ui.clicks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Subclasses implement onDebouncedClick; the guard is static, so one accepted click blocks clicks
 * on every instance until the reset runs.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public static final ClickGuardReset resetRunnable = new ClickGuardReset(0);
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static boolean enabled = true;

    public abstract void onDebouncedClick();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Further clicks are ignored until the reset runnable has run on the main looper.
        if (enabled) {
            enabled = false;
            // The reset is queued behind messages already on the main looper, so clicks arriving
            // in the same batch of events are dropped.
            mainHandler.post(resetRunnable);
            onDebouncedClick();
        }
    }
}
