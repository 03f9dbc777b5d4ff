package app.filters;

import java.util.Arrays;

import org.joda.time.DateTime;

/**
 * Date-time filter parameter; it has a value only when the date-time is non-null.
 */
public final class DateTimeParameter extends ParameterBase {

    public DateTimeParameter(final DateTime dateTime, final boolean isRecalculating) {
        super(isRecalculating);
        this.dateTime = dateTime;
    }

    @com.google.gson.annotations.SerializedName("date_time")
    private final DateTime dateTime;


    @Override
    public final boolean hasValue() {
        return dateTime != null;
    }

    @Override
    public final <T> T accept(FilterAttribute.Visitor<T> visitor) {
        return visitor.visitDateTimeParameter(this);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && DateTimeParameter.class.equals(object.getClass())) {
            final DateTimeParameter that = (DateTimeParameter) object;
            // The recalculating flag takes part in equality, so equal date-times with different
            // flags are unequal.
            return fn.b_2.x(dateTime, that.dateTime)
                    && fn.b_2.x(Boolean.valueOf(isRecalculating()), Boolean.valueOf(that.isRecalculating()));
        }
        return false;
    }

    public final DateTime getDateTime() {
        return dateTime;
    }

    @Override
    public final int hashCode() {
        // Hash covers the same two fields as equals.
        return Arrays.hashCode(new Object[]{dateTime, isRecalculating()});
    }

    @Override
    public final String toString() {
        final op.o_2.a_2 helper = op.o_2.b(this);
        helper.c(dateTime, "dateTime");
        helper.e("isRecalculating", String.valueOf(isRecalculating()));
        return helper.toString();
    }
}
