/*
 * Shows only what the base class binds, mainly the formatted date, for account-added entries.
 */
package app.feed.ui;

import android.view.View;

import app.timeline.AccountAddedItem;

public final class GenericFeedViewHolder extends FeedItemViewHolder<AccountAddedItem> {

    public GenericFeedViewHolder(final View view) {
        super(view);
    }

}
