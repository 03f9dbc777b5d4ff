/*
 * Incoming email entry that adds read state and a score to the shared email columns; it reports
 * INCOMING_EMAIL and routes visitors to visitCompare.
 */
package app.timeline;

import android.database.Cursor;

import com.selratia.base.api.model.Polarity;
import com.selratia.base.util.CursorHelpers;

import app.content.sources.ActivityType;

import query.visitor.QueryVisitor;

public final class IncomingEmailItem extends EmailItem {
    public final ActivityType type;
    public final Polarity score;
    public final Boolean seen;

    public IncomingEmailItem(Cursor cursor) {
        super(cursor);
        // seen stays boxed, so a missing value is kept as null rather than false.
        this.seen = CursorHelpers.getNullableBooleanColumn(cursor, "seen");
        String scoreValue = CursorHelpers.getNullableStringColumn(cursor, "score");
        // A null score column gives a null score; otherwise Polarity.fromValue parses the string.
        this.score = scoreValue != null ? Polarity.fromValue(scoreValue) : null;
        this.type = ActivityType.INCOMING_EMAIL;
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitCompare(this);
    }

    @Override
    public final ActivityType getEventType() {
        return this.type;
    }
}
