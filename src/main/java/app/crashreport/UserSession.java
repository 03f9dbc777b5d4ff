/*
 * Holds one user sessions row: its _id and its timestamp in epoch milliseconds.
 * LatestSessionQuery's mapper builds it, and SessionSynchronizer reads it to decide whether a
 * session is still recent.
 */
package app.crashreport;

import org.chalup.microorm.annotations.Column;
import text.StringBuilderHelper;

/**
 * Row of the user sessions table, mapped by the field names given in Column. Equality and hash
 * use both the id and the timestamp.
 */
public final class UserSession {
    @Column(readonly = true, value = "_id")
    private final long rowId;
    @Column("timestamp")
    private final long timestamp;

    public UserSession(long rowId, long timestamp) {
        this.rowId = rowId;
        this.timestamp = timestamp;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final long getRowId() {
        return this.rowId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof UserSession)) {
            return false;
        }
        UserSession userSession = (UserSession) obj;
        return this.rowId == userSession.rowId && this.timestamp == userSession.timestamp;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31 times the id hash plus the timestamp hash. For _id 1 and
        // timestamp 2 that is 31 + 2 = 33, and equal sessions always hash alike.
        return Long.hashCode(this.timestamp) + (Long.hashCode(this.rowId) * 31);
    }

    @Override
    public final String toString() {
        // Renders as "UserSession(_id=1, timestamp=2)", with appendLast adding the timestamp and
        // the closing parenthesis.
        return StringBuilderHelper.appendLast(new StringBuilder("UserSession(_id=").append(this.rowId).append(", timestamp="), this.timestamp, ')');
    }
}
