/*
 * Wraps a LocalDate so a FilterAttribute.Visitor can handle date values; accept passes this object
 * to the visitor and returns the visitor's result.
 */
package filterdata;

import app.filters.FilterAttribute;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDate;

/**
 * A date attribute value (a calendar day without a time).
 */
public final class DateAttributeData extends FilterAttribute.Visitable {

    public final LocalDate mDate;

    public DateAttributeData(LocalDate date) {
        this.mDate = date;
    }

    public final <T> T accept(FilterAttribute.Visitor<T> visitor) {
        // A null visitor throws here, before any dispatch.
        Intrinsics.checkNotNullParameter(visitor, "visitor");
        return visitor.visit(this);
    }
}
