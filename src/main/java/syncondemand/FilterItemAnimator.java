package syncondemand;

import android.content.Intent;

/**
 * Result of a sync-on-demand search: the intent that opens the entity that was found.
 */
public final class FilterItemAnimator {
    public final Intent intent;

    public FilterItemAnimator(Intent intent) {
        this.intent = intent;
    }
}
