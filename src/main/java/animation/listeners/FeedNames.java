package animation.listeners;

import android.content.res.Resources;

import app.timeline.TimelineEntry;

/**
 * Names of the users a feed entry tells about, as shown in the entry's text.
 */
public final class FeedNames {
    private FeedNames() {
    }

    /**
     * The name of the user the entry belongs to (its owner).
     */
    public static String userName(TimelineEntry feed, Resources resources) {
        return feed.ownerName;
    }

    /**
     * The name of the user who created the entry; a record that names no creator was made by its owner.
     */
    public static String creatorName(TimelineEntry feed, Resources resources) {
        return feed.creatorName != null ? feed.creatorName : userName(feed, resources);
    }
}
