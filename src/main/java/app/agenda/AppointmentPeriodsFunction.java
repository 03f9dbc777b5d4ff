package app.agenda;

import com.google.common.base.Function;

import org.joda.time.Interval;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the loaded appointment periods (start and end of each row) into the intervals that the
 * week view highlights, in their order.
 */
public final class AppointmentPeriodsFunction implements Function<List<HighlightedDays.Bounds>, List<Interval>> {
    public final int kind;

    public AppointmentPeriodsFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public List<Interval> apply(List<HighlightedDays.Bounds> rows) {
        List<Interval> intervals = new ArrayList<>(rows.size());
        for (HighlightedDays.Bounds bounds : rows) {
            intervals.add(new Interval(bounds.startAt, bounds.endAt));
        }
        return intervals;
    }
}
