/*
 * Runs a booking-schedule update through the handler the delegate picks for the URI and the UPDATE
 * action. When rows changed and the URI asks for sync, it follows up on the booking's schedule
 * row. The booking id comes from the edit URI and is mapped to a schedule id. If start_at or
 * end_at was among the values, the schedule's interval is refreshed; otherwise that row is only
 * marked modified. The row count from the delegated update is returned unchanged.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.UriQueryUtils;
import provider.ContentUriHandler;
import provider.DelegatingContentUriHandler;
import sql.ContentUpdate;
import sql.WhereClauses;

public final class BookingScheduleUpdateHandler extends BaseContentProvider.UpdateHandler {
    public final BookingScheduleHandler bookingHandler;
    public final DelegatingContentUriHandler delegate;

    public BookingScheduleUpdateHandler(BookingScheduleHandler bookingHandler, DelegatingContentUriHandler delegate) {
        super();
        this.delegate = delegate;
        this.bookingHandler = bookingHandler;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(values, "values");
        ContentUriHandler.Action action = ContentUriHandler.Action.UPDATE;
        DelegatingContentUriHandler contentUriHandler = this.delegate;
        BookingScheduleHandler bookingScheduleHandler = this.bookingHandler;
        int retVal = contentUriHandler.handlerFor(uri, action, bookingScheduleHandler).update(uri, values, selection, selectionArgs);
        Long bookingId;
        Long id;
        // Zero changed rows, or a URI that UriQueryUtils.shouldSync rejects, skips all follow-up
        // work, so an update that changes nothing leaves modified_flag untouched.
        if (retVal > 0 && UriQueryUtils.shouldSync(uri)) {
            bookingId = ProviderContract.BookingEditUri.getBookingId(uri);
            id = BookingScheduleHandler.queryBookingScheduleId(bookingScheduleHandler, bookingId);
            // A booking with no schedule row yields null here, and nothing more is done.
            if (id != null) {
                if (!(values.containsKey("start_at") || values.containsKey("end_at"))) {
                    ContentUpdate setModifiedFlag = new ContentUpdate();
                    setModifiedFlag.table = "booking_schedules";
                    setModifiedFlag.set("modified_flag", WhereClauses.literal(1));
                    WhereClauses.Condition maybeWhere = WhereClauses.column("id");
                    maybeWhere.operator("==");
                    maybeWhere.argPlaceholder();
                    // The condition reads "id == ?" with the schedule id bound to the placeholder,
                    // so modified_flag = 1 is set on that single row only.
                    setModifiedFlag.where(maybeWhere.selection(), maybeWhere.selectionArgs(new Long[]{id}));
                    setModifiedFlag.execute(bookingScheduleHandler.databaseHelper.getWritableDatabase());
                } else {
                    bookingScheduleHandler.refreshScheduleInterval(id);
                }
            }
        }
        return retVal;
    }
}
