/*
 * Wraps a booking end date as a filter attribute value that visitors can dispatch on and that
 * sorts and compares by that date.
 */
package app.filters;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;
import org.joda.time.DateTime;

public final class BookingEndDateAttribute extends FilterAttribute.Visitable implements Comparable<BookingEndDateAttribute> {
    public final DateTime date;

    public BookingEndDateAttribute(DateTime date) {
        this.date = date;
    }

    @Override
    public <T> T accept(FilterAttribute.Visitor<T> attributeDataVisitor) {
        Intrinsics.checkNotNullParameter(attributeDataVisitor, "visitor");
        return attributeDataVisitor.visit(this);
    }

    @Override
    public int compareTo(BookingEndDateAttribute otherAttribute) {
        Intrinsics.checkNotNullParameter(otherAttribute, "other");
        // Kotlin's compareValues is null-safe and places a null date before any non-null one.
        return ComparisonsKt.compareValues(this.date, otherAttribute.date);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BookingEndDateAttribute)) {
            return false;
        }
        BookingEndDateAttribute endDateAttribute = (BookingEndDateAttribute)obj;
        // Two attributes are equal when both dates are null or the dates are equal by
        // DateTime.equals, and hashCode below maps a null date to zero to match.
        return Intrinsics.areEqual(this.date, endDateAttribute.date);
    }

    public int hashCode() {
        DateTime date = this.date;
        return (date == null) ? 0 : date.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("BookingEndDateAttributeData(date=");
        return Builders.appendClosing(sb, this.date, ')');
    }
}
