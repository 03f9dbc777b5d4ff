/*
 * Timeline entry for an account-added row; it reads only what FeedEntry reads from the cursor and
 * reports ACCOUNT_ADDED as its type.
 */
package app.timeline;

import android.database.Cursor;

import app.content.sources.ActivityType;

import query.visitor.QueryVisitor;

public final class AccountAddedItem extends FeedEntry {
    @Override
    public final ActivityType getEventType() {
        return ActivityType.ACCOUNT_ADDED;
    }

    public AccountAddedItem(Cursor cursor) {
        super(cursor);
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        // Hands the entry to the visitor's fallback and discards its result, so accept always
        // returns null here.
        queryVisitor.visitFallback(this);
        return null;
    }
}
