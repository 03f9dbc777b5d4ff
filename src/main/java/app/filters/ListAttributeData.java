/*
 * Holds a list attribute's value: whether it is recalculating, a date-time, and whether that
 * date-time may be absent. It takes part in the FilterAttribute visitor dispatch and is compared,
 * hashed and printed by all three fields.
 */
package app.filters;

import java.util.Arrays;

import org.joda.time.DateTime;

public final class ListAttributeData extends FilterAttribute.Visitable {

    /**
     * Read only by equals, hashCode and toString, because no getter returns it.
     */
    private final boolean isRecalculating;

    /**
     * May be null, since equals compares it with a null-tolerant check and two null dates count as
     * equal.
     */
    private final DateTime dateTime;

    private final boolean isDateTimeOptional;

    public ListAttributeData(final boolean isRecalculating, final DateTime dateTime, final boolean isDateTimeOptional) {
        this.isRecalculating = isRecalculating;
        this.dateTime = dateTime;
        this.isDateTimeOptional = isDateTimeOptional;
    }

    @Override
    public final <T> T accept(FilterAttribute.Visitor<T> visitor) {
        return visitor.visit(this);
    }

    /**
     * getDate and getDateTime return the same field.
     */
    public final DateTime getDate() {
        return dateTime;
    }

    public final DateTime getDateTime() {
        return dateTime;
    }

    public final boolean isDateTimeOptional() {
        return isDateTimeOptional;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && ListAttributeData.class.equals(object.getClass())) {
            final ListAttributeData that = (ListAttributeData) object;
            return isRecalculating == that.isRecalculating
                    && com.google.common.base.Objects.equal(dateTime, that.dateTime)
                    && isDateTimeOptional == that.isDateTimeOptional;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal instances hash alike.
        return Arrays.hashCode(new Object[]{isRecalculating, dateTime, isDateTimeOptional});
    }

    @Override
    public final String toString() {
        final com.google.common.base.MoreObjects.ToStringHelper helper = com.google.common.base.MoreObjects.toStringHelper(this);
        helper.add("isRecalculating", String.valueOf(isRecalculating));
        helper.add("dateTime", dateTime);
        helper.add("isDateTimeOptional", String.valueOf(isDateTimeOptional));
        return helper.toString();
    }
}
