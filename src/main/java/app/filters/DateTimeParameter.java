/*
 * Filter parameter carrying an optional DateTime plus the recalculating flag kept by
 * ParameterBase; visitors receive it through accept, and Gson maps the date under the date_time
 * key.
 */
package app.filters;

import java.util.Arrays;

import org.joda.time.DateTime;

public final class DateTimeParameter extends ParameterBase {

    /**
     * The date comes first, then the flag, the reverse of NumberParameter's constructor.
     */
    public DateTimeParameter(final DateTime dateTime, final boolean isRecalculating) {
        super(isRecalculating);
        this.dateTime = dateTime;
    }

    @com.google.gson.annotations.SerializedName("date_time")
    private final DateTime dateTime;


    /**
     * Only the presence of the date counts; the flag plays no part.
     */
    @Override
    public final boolean hasValue() {
        return dateTime != null;
    }

    @Override
    public final <T> T accept(FilterAttribute.Visitor<T> visitor) {
        return visitor.visit(this);
    }

    /**
     * Two parameters are equal only when both the date and the recalculating flag match, and
     * hashCode draws on the same two fields, so it stays consistent with equals.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && DateTimeParameter.class.equals(object.getClass())) {
            final DateTimeParameter that = (DateTimeParameter) object;
            return com.google.common.base.Objects.equal(dateTime, that.dateTime)
                    && com.google.common.base.Objects.equal(Boolean.valueOf(isRecalculating()), Boolean.valueOf(that.isRecalculating()));
        }
        return false;
    }

    public final DateTime getDateTime() {
        return dateTime;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{dateTime, isRecalculating()});
    }

    @Override
    public final String toString() {
        final com.google.common.base.MoreObjects.ToStringHelper helper = com.google.common.base.MoreObjects.toStringHelper(this);
        helper.add("dateTime", dateTime);
        helper.add("isRecalculating", String.valueOf(isRecalculating()));
        return helper.toString();
    }
}
