/*
 * Serves the bookings of a deal, grouping them under a booking_schedules row that spans their
 * dates. The constructor registers an update handler on single-booking paths, and a query, an
 * insert and a MIME type on a deal's bookings path. An insert finds the deal's live schedule or
 * creates one, then stores the booking pointing at it. For a schedule that already existed,
 * refreshScheduleInterval then recomputes the start and end from all its bookings. Reads use
 * helper's readable database and writes use its writable one.
 */
package com.selratia.base.provider.handlers;

import com.selratia.base.api.model.Booking;
import com.selratia.base.api.model.Deal;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.ModelRegistry;

import java.util.Objects;

import org.chalup.microorm.annotations.Column;
import app.onboarding.MultiCallback;
import app.adapters.DispatchFunction;
import contentops.ContentValuesHelper;
import cursors.SafeCursor;
import cursors.CursorValues;
import org.chalup.microorm.MicroOrm;
import provider.ChangeUriResolver;
import provider.DelegatingContentUriHandler;
import sql.ContentUpdate;
import sql.SqlInsert;
import sql.SqlQuery;
import sql.SqlQuery.JoinRef;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SelectBuilder.SqlBuilderBase;
import sql.SqlQuery.SelectFrom;
import sql.SqlQuery.SelectQuery;
import sql.SqlQuery.SqlCompiledQuery;
import sql.WhereClauses;
import sql.WhereClauses.Condition;

public final class BookingScheduleHandler extends BaseTableHandler {

    /**
     * Reads the booking_schedule_id stored on the bookings row whose local _id is bookingId, via
     * CursorValues.lookupValue with null as its last argument; the handler is passed explicitly
     * for its helper.
     */
    public static final Long queryBookingScheduleId(BookingScheduleHandler bookingScheduleHandler, long bookingId) {
        SelectFrom selectFrom = EngageValueFunction.selectColumnFrom("booking_schedule_id", "bookings");
        Condition idCondition = EngageValueFunction.condition("_id", "==");
        Long[] idArgs = {bookingId};
        SelectBuilder builder = ((SelectQuery) selectFrom).builder;
        builder.where(idCondition, idArgs);
        return (Long) CursorValues.lookupValue("booking_schedule_id", builder.query(bookingScheduleHandler.helper.getReadableDatabase()), null);
    }

    public BookingScheduleHandler(SQLiteOpenHelper helper, ContentResolver resolver, ChangeUriResolver changeUriResolver, DelegatingContentUriHandler delegating) {
        super(helper, resolver, changeUriResolver);
        register(pathFor(Booking.class).appendIdSegment(), new HandlerRegistrations().update(new BookingScheduleUpdateHandler(this, delegating)));
        // The deal item path followed by the Booking entity segment gets the join query, the
        // schedule-creating insert and the bookings content type.
        register(pathFor(Deal.class).appendIdSegment().appendEntity(Booking.class), new HandlerRegistrations().query(new BookingScheduleQueryBuilder(this)).insert(new BookingScheduleInsertHandler()).mimeType(ProviderContract.Bookings.CONTENT_TYPE));
    }

    // Recomputes the schedule's start and end dates from its bookings and marks it modified.
    public final void refreshScheduleInterval(long scheduleId) {
        SelectBuilder intervalQuery = SqlQuery.select();
        // The aliases must match the @Column names of BookingScheduleInterval so mapFirst can
        // fill its fields.
        intervalQuery.expression(WhereClauses.min(WhereClauses.column("start_at")));
        intervalQuery.alias("start_date");
        intervalQuery.expression(WhereClauses.max(WhereClauses.column("end_at")));
        intervalQuery.alias("end_date");
        SelectFrom selectFrom = intervalQuery.fromTable("bookings");
        Condition scheduleCondition = EngageValueFunction.condition("booking_schedule_id", "==");
        Long[] scheduleArgs = {scheduleId};
        SelectBuilder builder = ((SelectQuery) selectFrom).builder;
        builder.where(scheduleCondition, scheduleArgs);
        SQLiteOpenHelper openHelper = this.helper;
        SafeCursor cursor = builder.query(openHelper.getReadableDatabase());
        MicroOrm adapters = ModelRegistry.adapters;
        // An aggregate query without GROUP BY returns exactly one row, so mapFirst always has a
        // row; for a schedule with no bookings, MIN and MAX are NULL in it.
        BookingScheduleInterval bookingScheduleInterval = (BookingScheduleInterval) cursor.mapFirst(new MultiCallback(adapters, BookingScheduleInterval.class));
        ContentUpdate contentUpdate = new ContentUpdate();
        contentUpdate.table = "booking_schedules";
        // modified_flag is set as a SQL literal next to the mapped values, so the row is marked
        // changed even when the dates come out the same.
        contentUpdate.setExpression("modified_flag", WhereClauses.literal(1L));
        contentUpdate.setValues(adapters.toContentValues(bookingScheduleInterval));
        // Schedules are matched on their id column, the value that bookings store in
        // booking_schedule_id.
        Condition idCondition = EngageValueFunction.condition("id", "==");
        Long[] idArgs = {scheduleId};
        contentUpdate.where(idCondition.toSelection(), idCondition.toSelectionArgs(idArgs));
        contentUpdate.execute(openHelper.getWritableDatabase());
    }

    public final class BookingScheduleInsertHandler extends BaseContentProvider.InsertHandler {
        public BookingScheduleInsertHandler() {
        }

        /**
         * Works on server ids: the URI's local deal id is mapped through idMapper before matching
         * booking_schedules.deal_id, and a new schedule's row id is mapped too, so the booking
         * references its schedule by server id.
         */
        @Override
        public final Uri insert(Uri uri, ContentValues contentValues) {
            Long[] dealArgs = new Long[1];
            BookingScheduleHandler bookingScheduleHandler = BookingScheduleHandler.this;
            long dealId = bookingScheduleHandler.idMapper.toServerId(ProviderContract.BookingInsertUri.parseId(uri), "deals");
            SelectFrom selectFrom = EngageValueFunction.selectColumnFrom("id", "booking_schedules");
            Condition dealCondition = EngageValueFunction.condition("deal_id", "==");
            dealArgs[0] = dealId;
            SelectBuilder builder = ((SelectQuery) selectFrom).builder;
            builder.where(dealCondition, dealArgs);
            Condition deletedCondition = EngageValueFunction.condition("deleted_flag", "==");
            boolean existingSchedule = false;
            // Only a schedule with deleted_flag 0 is reused, so a deal whose schedule was deleted
            // gets a new one.
            builder.where(deletedCondition, new Integer[]{0});
            SQLiteOpenHelper openHelper = bookingScheduleHandler.helper;
            Long scheduleId = (Long) CursorValues.lookupValue("id", builder.query(openHelper.getReadableDatabase()), null);
            // Here start_at and end_at must be in contentValues, since getAsLong returns null for
            // a missing key and longValue would throw; start_at 1000 and end_at 2000 give the new
            // schedule start_date 1000 and end_date 2000.
            if (scheduleId == null) {
                Number asLong = contentValues.getAsLong("start_at");
                long startAt = asLong.longValue();
                Number asLong2 = contentValues.getAsLong("end_at");
                long endAt = asLong2.longValue();
                SqlInsert.SqlInsertBuilder scheduleInsertBuilder = SqlInsert.into();
                scheduleInsertBuilder.table = "booking_schedules";
                SqlInsert scheduleInsert = scheduleInsertBuilder.value(dealId, "deal_id");
                Long startDate = startAt;
                ContentValues scheduleValues = scheduleInsert.values;
                ContentValuesHelper.put(scheduleValues, startDate, "start_date");
                ContentValuesHelper.put(scheduleValues, endAt, "end_date");
                long scheduleRowId = scheduleInsert.execute(openHelper.getWritableDatabase());
                scheduleId = bookingScheduleHandler.idMapper.toServerId(scheduleRowId, "booking_schedules");
            } else {
                existingSchedule = true;
            }
            SqlInsert.SqlInsertBuilder bookingInsertBuilder = SqlInsert.into();
            bookingInsertBuilder.table = "bookings";
            SqlInsert bookingInsert = bookingInsertBuilder.value(scheduleId, "booking_schedule_id");
            // The caller's values are added after booking_schedule_id, so a booking_schedule_id
            // key among them replaces the one set here.
            bookingInsert.values.putAll(contentValues);
            long bookingRowId = bookingInsert.execute(openHelper.getWritableDatabase());
            // Runs after the booking row is written, so the new booking counts in MIN and MAX; a
            // schedule created above already holds this booking's dates.
            if (existingSchedule) {
                bookingScheduleHandler.refreshScheduleInterval(scheduleId);
            }
            return ProviderContract.BookingEditUri.buildUri(bookingRowId);
        }
    }

    /**
     * Selects only bookings columns, for bookings whose schedule is not deleted and belongs to the
     * deal whose local _id is in the URI.
     */
    public final class BookingScheduleQueryBuilder extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
        public BookingScheduleQueryBuilder(BaseContentProvider owner) {
            owner.super();
        }

        @Override
        public final SqlCompiledQuery buildQuery(Uri uri) {
            SelectBuilder outerQuery = SqlQuery.select();
            JoinRef scheduleJoin = ((SelectQuery) ((SqlBuilderBase) SqlQuery.select().allColumns()).ofTable("bookings").fromTable("bookings")).builder
                    .join("booking_schedules");
            Condition scheduleOn = DispatchFunction.buildQueryWithColumns("bookings", "booking_schedule_id", "==", "booking_schedules", "id");
            Object[] scheduleArgs = new Object[0];
            JoinBuilder scheduleJoinBuilder = (JoinBuilder) scheduleJoin;
            scheduleJoinBuilder.on(scheduleOn, scheduleArgs);
            Condition scheduleNotDeleted = WhereClauses.qualifiedColumn("booking_schedules", "deleted_flag");
            scheduleNotDeleted.operator("==");
            Integer notDeleted = 0;
            // Literals are appended as SQL text instead of bound; the deal id below is a Long, so
            // only a number reaches the SQL.
            scheduleNotDeleted.sql.append(notDeleted.toString());
            scheduleJoinBuilder.on(scheduleNotDeleted);
            JoinRef dealJoin = scheduleJoinBuilder.builder.join("deals");
            Condition dealOn = DispatchFunction.buildQueryWithColumns("booking_schedules", "deal_id", "==", "deals", "id");
            Object[] dealArgs = new Object[0];
            JoinBuilder dealJoinBuilder = (JoinBuilder) dealJoin;
            dealJoinBuilder.on(dealOn, dealArgs);
            Condition dealIdCondition = WhereClauses.qualifiedColumn("deals", "_id");
            dealIdCondition.operator("==");
            // The URI carries the deal's local _id, matched on deals._id, while the join itself
            // uses deals.id, which booking_schedules.deal_id refers to.
            Long dealId = ProviderContract.BookingInsertUri.parseId(uri);
            dealIdCondition.sql.append(dealId.toString());
            dealJoinBuilder.on(dealIdCondition);
            return outerQuery.from(dealJoinBuilder.builder.build());
        }
    }

    public static final class BookingScheduleInterval {

        @Column("end_date")
        private final Long endDate;

        @Column("start_date")
        private final Long startDate;

        public BookingScheduleInterval(Long startDate, Long endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BookingScheduleInterval)) {
                return false;
            }
            BookingScheduleInterval bookingScheduleInterval = (BookingScheduleInterval) obj;
            return Objects.equals(this.startDate, bookingScheduleInterval.startDate) && Objects.equals(this.endDate, bookingScheduleInterval.endDate);
        }

        /**
         * Computes 31 * start hash + end hash, with 0 for null; start null and end 5L give 0 * 31
         * + 5 = 5.
         */
        @Override
        public final int hashCode() {
            Long start = this.startDate;
            int hashCode = (start == null ? 0 : start.hashCode()) * 31;
            Long end = this.endDate;
            return hashCode + (end != null ? end.hashCode() : 0);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("BookingScheduleInterval(start=");
            sb.append(this.startDate);
            sb.append(", end=");
            sb.append(this.endDate);
            sb.append(')');
            return sb.toString();
        }
    }
}
