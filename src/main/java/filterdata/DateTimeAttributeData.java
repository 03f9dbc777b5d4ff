package filterdata;

import app.filters.FilterAttribute;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDateTime;

/**
 * A date and time attribute value, held without a time zone.
 */
public final class DateTimeAttributeData extends FilterAttribute.Visitable {

    public final LocalDateTime mDateTime;

    public DateTimeAttributeData(LocalDateTime dateTime) {
        this.mDateTime = dateTime;
    }

    public final <T> T accept(FilterAttribute.Visitor<T> visitor) {
        Intrinsics.checkNotNullParameter(visitor, "visitor");
        return visitor.visit(this);
    }
}
