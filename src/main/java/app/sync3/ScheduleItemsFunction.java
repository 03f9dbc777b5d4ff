/*
 * A single-argument function object that returns a booking schedule's bookings.
 * `BookingScheduleSyncOperation` gives it to its child writer as the source of booking rows.
 */
package app.sync3;

import com.selratia.base.api.model.BookingSchedule;
import com.selratia.base.api.model.Entity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScheduleItemsFunction extends Lambda<Iterable<? extends Entity>> implements Function1<BookingSchedule, Iterable<? extends Entity>> {
    /**
     * Arity 1 matches the one parameter of `Function1`.
     */
    public static final ScheduleItemsFunction INSTANCE = new ScheduleItemsFunction(1);

    @Override
    public final Iterable<? extends Entity> invoke(BookingSchedule schedule) {
        return schedule.getBookings();
    }

    public ScheduleItemsFunction(int arity) {
        super(arity);
    }
}
