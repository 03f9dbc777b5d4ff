package sharing;

import android.app.Activity;

/**
 * Share intents of the lead screen, started from its activity. No caller uses a member beyond the
 * constructor.
 */
public final class ShareIntents {
    public final Activity activity;

    public ShareIntents(Activity activity) {
        this.activity = activity;
    }
}
