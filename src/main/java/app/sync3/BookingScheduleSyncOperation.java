/*
 * Declares one shared handler for booking schedules. Besides the schedule row, it writes bookings
 * rows through a child writer keyed by `booking_schedule_id`. The writer takes its children from
 * `ScheduleItemsFunction`.
 */
package app.sync3;

import android.net.Uri;

import com.selratia.base.api.model.BookingSchedule;
import com.selratia.base.provider.ProviderContract;

public final class BookingScheduleSyncOperation extends BaseSyncHandler<BookingSchedule> {
    public static final BookingScheduleSyncOperation INSTANCE;

    static {
        Uri uri = ProviderContract.BookingSchedules.CONTENT_URI;
        Uri bookingsUri = ProviderContract.Bookings.CONTENT_URI;
        ScheduleItemsFunction items = ScheduleItemsFunction.INSTANCE;
        // The only model writer links the bookings table to the schedule through the
        // `booking_schedule_id` column.
        BaseSyncHandler.ModelWriter[] modelWriters = {new IdListChildWriter<>(bookingsUri, "booking_schedule_id", items)};
        INSTANCE = new BookingScheduleSyncOperation(uri, modelWriters);
    }

    public BookingScheduleSyncOperation(Uri uri, BaseSyncHandler.ModelWriter[] modelWriters) {
        super(uri, modelWriters);
    }
}
