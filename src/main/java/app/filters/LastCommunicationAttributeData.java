/*
 * Describes a record's last communication by its time, medium, direction and participant names.
 * The natural order puts the newest first. Equality compares all four fields, with null-tolerant
 * checks for the time and the names.
 */
package app.filters;

import org.joda.time.DateTime;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LastCommunicationAttributeData extends FilterAttribute.Visitable implements Comparable<LastCommunicationAttributeData> {

    public final DateTime dateTime;

    public final CommunicationMedium medium;

    public final MessageDirection direction;

    public final List<String> participantsNames;

    public LastCommunicationAttributeData(DateTime dateTime, CommunicationMedium medium, MessageDirection direction, List<String> participantsNames) {
        this.dateTime = dateTime;
        this.medium = medium;
        this.direction = direction;
        this.participantsNames = participantsNames;
    }

    @Override
    public final <T> T accept(FilterAttribute.Visitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public int compareTo(LastCommunicationAttributeData other) {
        // The comparison is negated, so a later dateTime sorts before an earlier one. This is the
        // opposite of DateTime's own ascending order.
        return -dateTime.compareTo(other.dateTime);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LastCommunicationAttributeData)) return false;

        LastCommunicationAttributeData data = (LastCommunicationAttributeData) o;

        if (!Intrinsics.areEqual(dateTime, data.dateTime)) return false;
        // Medium and direction are compared by reference.
        if (medium != data.medium) return false;
        if (direction != data.direction) return false;
        // This compares the list contents through the list's own equals, so the order of names
        // matters.
        if (!Intrinsics.areEqual(participantsNames, data.participantsNames)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field's hashCode is called directly, so every field must be non-null here, even
        // though equals itself accepts nulls.
        int result = dateTime.hashCode();
        result = 31 * result + medium.hashCode();
        result = 31 * result + direction.hashCode();
        result = 31 * result + participantsNames.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "LastCommunicationAttributeData" +
                "(dateTime=" + dateTime +
                ", medium=" + medium +
                ", direction=" + direction +
                ", participantsNames=" + participantsNames +
                ")";
    }
}
