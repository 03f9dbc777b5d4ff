package observers;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * Passes change notifications on to the wrapped observer only while enabled.
 */
public final class ToggleableContentObserver extends ContentObserver {
    public final ContentObserver delegate;
    public boolean enabled;

    public ToggleableContentObserver(ContentObserver delegate) {
        // Notifications arrive on the main thread, as the wrapped loader observer expects.
        super(new Handler(Looper.getMainLooper()));
        this.delegate = delegate;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return delegate.deliverSelfNotifications();
    }

    @Override
    public void onChange(boolean selfChange) {
        if (enabled) {
            delegate.onChange(selfChange);
        }
    }
}
