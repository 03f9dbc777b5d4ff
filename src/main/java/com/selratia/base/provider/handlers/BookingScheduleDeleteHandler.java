/*
 * Deletes rows through a per-uri delegate and, for uris marked for sync, keeps the owning booking
 * schedule consistent afterwards. The schedule id is resolved first, then the delegate deletes,
 * then the bookings still tied to that schedule are counted: if any remain the schedule's interval
 * is refreshed, otherwise the schedule is marked deleted. Other uris go to the delegate unchanged.
 */
package com.selratia.base.provider.handlers;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.UriQueryUtils;

import provider.ContentUriHandler;
import provider.DelegatingContentUriHandler;
import sql.ContentUpdate;
import sql.SqlQuery;
import sql.WhereClauses;

public final class BookingScheduleDeleteHandler extends BaseContentProvider.DeleteHandler {

    public final BookingScheduleHandler bookingScheduleHandler;
    public final DelegatingContentUriHandler delegatingHandler;

    public BookingScheduleDeleteHandler(BookingScheduleHandler bookingScheduleHandler, DelegatingContentUriHandler delegatingHandler) {
        this.bookingScheduleHandler = bookingScheduleHandler;
        this.delegatingHandler = delegatingHandler;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        if (UriQueryUtils.shouldSync(uri)) {
            // Resolved before the delegate runs, so the lookup sees the rows as they were; a null
            // result skips all schedule upkeep below.
            Long bookingScheduleId = BookingScheduleHandler.queryBookingScheduleId(bookingScheduleHandler, ProviderContract.BookingEditUri.getScheduleId(uri));
            final int deleted = getDelegate(uri).delete(uri, selection, selectionArgs);

            // Nothing is touched when the delete removed no rows, even if a schedule id was found.
            if (deleted > 0 && bookingScheduleId != null) {
                SqlQuery.SelectBuilder bookings = ((SqlQuery.SelectQuery) EngageValueFunction.selectColumnFrom("_id", "bookings")).builder;
                bookings.whereRaw("booking_schedule_id=?", new Long[]{bookingScheduleId});
                SQLiteOpenHelper helper = bookingScheduleHandler.helper;
                // Counts the bookings that still point at the schedule; the cursor is closed in
                // finally even if getCount throws.
                Cursor bookingsCursor = bookings.run(helper.getReadableDatabase());
                long bookingsCount;
                try {
                    bookingsCount = bookingsCursor.getCount();
                } finally {
                    bookingsCursor.close();
                }

                // For example, deleting one of three bookings leaves two, so the interval is
                // refreshed; deleting the last leaves zero and the schedule row gets deleted_flag
                // 1.
                if (bookingsCount > 0) {
                    bookingScheduleHandler.refreshScheduleInterval(bookingScheduleId);
                } else {
                    // No bookings left: the schedule itself is flagged as deleted.
                    ContentUpdate update = new ContentUpdate();
                    update.table = "booking_schedules";
                    update.set("deleted_flag", WhereClauses.literal(1));
                    // Builds the condition id == ? and binds the schedule id to its placeholder.
                    WhereClauses.Condition idCondition = WhereClauses.column("id");
                    idCondition.operator("==");
                    idCondition.placeholder();
                    update.where(idCondition.getSelection(), idCondition.getArgs(new Long[]{bookingScheduleId}));
                    update.execute(helper.getWritableDatabase());
                }
            }

            return deleted;
        } else {
            return getDelegate(uri).delete(uri, selection, selectionArgs);
        }
    }

    /**
     * Both branches of delete go through this lookup of the DELETE handler for the uri.
     */
    private ContentUriHandler getDelegate(Uri uri) {
        return delegatingHandler.handlerFor(uri, ContentUriHandler.Action.DELETE, bookingScheduleHandler);
    }
}
