package emailintents;

import android.app.Activity;

/**
 * E-mail intents of the e-mail thread screen, started from its activity. No caller uses a member
 * beyond the constructor.
 */
public final class EmailIntents {
    public final Activity activity;

    public EmailIntents(Activity activity) {
        this.activity = activity;
    }
}
