/*
 * Root of the timeline entries: holds the timestamp and the owner and creator names, and orders
 * entries by timestamp; subclasses supply an event type and a visitor dispatch.
 */
package app.timeline;

import kotlin.jvm.internal.Intrinsics;
import app.content.sources.ActivityType;
import com.google.common.primitives.Longs;
import query.visitor.QueryVisitor;

public abstract class TimelineEntry implements Comparable {

    public final long timestamp;
    public final String ownerName;
    public final String creatorName;

    public abstract ActivityType getEventType();

    public abstract <T> T accept(QueryVisitor<T> queryVisitor);

    public TimelineEntry(long j, String str, String str2) {
        this.timestamp = j;
        this.ownerName = str;
        this.creatorName = str2;
    }

    @Override
    public final int compareTo(Object obj) {
        TimelineEntry timelineEntry = (TimelineEntry) obj;
        Intrinsics.checkNotNullParameter(timelineEntry, "other");
        return Longs.compare(this.timestamp, timelineEntry.timestamp);
    }
}
