package app.datefilter;

import com.selratia.base.telderen.RangeValue;

/**
 * Posted on the event bus when the date range filter changes: CUSTOM from the custom range
 * controller, PREDEFINED from the predefined range picker. A null value means no range of that kind.
 */
public final class DateRangeEvent {
    public final Type type;
    public final RangeValue value;

    public enum Type {
        CUSTOM,
        PREDEFINED
    }

    public DateRangeEvent(Type type, RangeValue value) {
        this.type = type;
        this.value = value;
    }
}
