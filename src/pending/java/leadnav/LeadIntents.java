package leadnav;

import android.content.Context;
import analytics.Analytics;

/**
 * Intents of the screens opened from a lead.
 */
public final class LeadIntents {
    public final Context context;
    public final Analytics navigator;

    public LeadIntents(Context context, Analytics navigator) {
        this.context = context;
        this.navigator = navigator;
    }
}
