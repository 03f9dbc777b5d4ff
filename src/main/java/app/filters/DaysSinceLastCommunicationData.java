/*
 * Filter value describing the most recent communication: its time, medium and direction, plus
 * recalculating and recent-communication flags. It dispatches to the visitor's overload for this
 * type, sorts newest first, and compares all five fields for equality.
 */
package app.filters;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;

public final class DaysSinceLastCommunicationData extends FilterAttribute.Visitable implements Comparable<DaysSinceLastCommunicationData> {
    public final boolean isRecalculating;
    public final boolean hasRecentCommunication;
    public final DateTime dateTime;
    public final CommunicationMedium medium;
    public final MessageDirection direction;

    /**
     * medium and direction must be non-null; dateTime is not checked and may be null.
     */
    public DaysSinceLastCommunicationData(boolean isRecalculating, boolean hasRecentCommunication, DateTime dateTime, CommunicationMedium medium, MessageDirection direction) {
        Intrinsics.checkNotNullParameter(medium, "medium");
        Intrinsics.checkNotNullParameter(direction, "direction");
        this.isRecalculating = isRecalculating;
        this.hasRecentCommunication = hasRecentCommunication;
        this.dateTime = dateTime;
        this.medium = medium;
        this.direction = direction;
    }

    @Override
    public <T> T accept(FilterAttribute.Visitor<T> visitor) {
        Intrinsics.checkNotNullParameter(visitor, "visitor");
        return visitor.visit(this);
    }

    @Override
    public int compareTo(DaysSinceLastCommunicationData daysSinceLastCommunicationData) {
        DaysSinceLastCommunicationData other = daysSinceLastCommunicationData;
        Intrinsics.checkNotNullParameter(other, "other");
        // Negated so later times sort first: with a at day 10 and b at day 5, a.compareTo(b) is
        // negative. Only dateTime counts, so values that equals tells apart can compare as 0.
        // this.dateTime must be non-null.
        return -this.dateTime.compareTo(other.dateTime);
    }

    public final boolean equals(Object obj) {
        boolean isRecalculating;
        if (this == obj) {
            return true;
        }
        // instanceof is enough here because the class is final.
        if (!(obj instanceof DaysSinceLastCommunicationData)) {
            return false;
        }
        DaysSinceLastCommunicationData other = (DaysSinceLastCommunicationData) obj;
        if (this.isRecalculating != other.isRecalculating) {
            return false;
        }
        isRecalculating = this.hasRecentCommunication;

        // dateTime is compared null-safely, and the enums are compared by identity.
        return isRecalculating == other.hasRecentCommunication && Intrinsics.areEqual(this.dateTime, other.dateTime) && this.medium == other.medium && this.direction == other.direction;
    }

    public final int hashCode() {
        // Feeds all five fields into the hash, matching the fields that equals compares.
        int hashBoolean = Builders.hashBoolean(Boolean.hashCode(this.isRecalculating) * 31, 31, this.hasRecentCommunication);
        int hashDateTime = Builders.hashObject(this.dateTime, hashBoolean, 31);
        return this.direction.hashCode() + ((this.medium.hashCode() + hashDateTime) * 31);
    }

    public final String toString() {
        return "DaysSinceLastCommunicationAttributeData(isRecalculating=" + this.isRecalculating + ", hasRecentCommunication=" + this.hasRecentCommunication + ", dateTime=" + this.dateTime + ", medium=" + this.medium + ", direction=" + this.direction + ')';
    }
}
