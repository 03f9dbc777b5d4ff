/*
 * Wraps a booking start date, possibly null, as a filter attribute value whose order, equality and
 * hash all depend on the date alone.
 */
package app.filters;

import app.agenda.Builders;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class BookingStartDateAttributeData extends FilterAttribute.Visitable implements Comparable<BookingStartDateAttributeData> {

    public final DateTime startDate;

    public BookingStartDateAttributeData(DateTime dateTime) {
        this.startDate = dateTime;
    }

    public final <T> T accept(FilterAttribute.Visitor<T> visitor) {
        Intrinsics.checkNotNullParameter(visitor, "visitor");
        // Calls the visitor overload for this type, so each visitor decides how a start date value
        // is handled.
        return visitor.visit(this);
    }

    public final int compareTo(BookingStartDateAttributeData other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // compareValues puts null before any date, so values without a start date sort first in
        // ascending order.
        return ComparisonsKt.compareValues(this.startDate, other.startDate);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BookingStartDateAttributeData)) {
            return false;
        }
        return Intrinsics.areEqual(this.startDate, ((BookingStartDateAttributeData) obj).startDate);
    }

    public final int hashCode() {
        DateTime dateTime = this.startDate;
        // A null date hashes to 0, consistent with equals treating two null dates as equal.
        if (dateTime == null) {
            return 0;
        }
        return dateTime.hashCode();
    }

    public final String toString() {
        return Builders.appendClosing(new StringBuilder("BookingStartDateAttributeData(date="), this.startDate, ')');
    }
}
