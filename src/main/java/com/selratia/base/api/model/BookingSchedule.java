/*
 * Models a booking schedule for a deal, with its date range and its list of bookings, on top of
 * the shared BaseModel fields. Its Table syncs schedules in the "booking_schedule" table and
 * registers one child relation, BookingsRelation, as its only listener. That relation reads a
 * schedule's bookings through getItems and links each child through the "booking_schedule_id"
 * column. It writes a merged set back through setItems, which replaces the schedule's list.
 */
package com.selratia.base.api.model;

import kotlin.collections.CollectionsKt;
import android.content.ContentProviderClient;

import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public final class BookingSchedule extends BaseModel {
    @SerializedName("bookings")
    private List<Booking> bookings;
    @SerializedName("deal_id")
    @Column("deal_id")
    private final long dealId;
    @Column("start_date")
    private DateTime startDate;
    @Column("end_date")
    private DateTime endDate;

    public BookingSchedule(long dealId, List<Booking> bookings, DateTime startDate, DateTime endDate) {
        super();
        // Throws if bookings is null; either date may be null.
        Intrinsics.checkNotNullParameter(bookings, "bookings");
        this.dealId = dealId;
        this.bookings = bookings;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public final List<Booking> getBookings() {
        return bookings;
    }

    public final void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public final void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public final void setBookings(List<Booking> bookings) {
        this.bookings = bookings;
    }

    public static final class Table extends AbstractResourceSync<BookingSchedule> {
        public final String collectionName;
        /**
         * Holds exactly one relation, and getListeners returns this same list.
         */
        public final List<BookingSchedule.Table.BookingsRelation> childRelations;
        public final Class<BookingSchedule> modelClass;
        public final String tableName;

        public Table(ContentProviderClient resolver) {
            super(resolver, 0);
            Intrinsics.checkNotNullParameter(resolver, "resolver");
            this.collectionName = "booking_schedules";
            this.modelClass = BookingSchedule.class;
            this.tableName = "booking_schedule";
            // The relation receives the same client as the table, so child rows are read and
            // written through the same provider.
            this.childRelations = CollectionsKt.listOf(new BookingSchedule.Table.BookingsRelation(resolver));
        }

        @Override
        public final Class<BookingSchedule> getModelClass() {
            return modelClass;
        }

        @Override
        public final Iterable getListeners() {
            return (Iterable) childRelations;
        }

        @Override
        public final String getTableName() {
            return tableName;
        }

        @Override
        public final String getRemoteIdColumn() {
            return collectionName;
        }

        public static final class BookingsRelation extends ChildSetSynchronizer {
            public final String foreignKeyColumn;
            public final Class<Booking> modelClass;

            @Override
            public final Iterable getItems(Entity entity) {
                // Returns the list object the schedule holds, not a copy.
                return (Iterable) ((BookingSchedule) entity).getBookings();
            }

            @Override
            public final String getForeignKeyColumn() {
                return foreignKeyColumn;
            }

            /**
             * Replaces the schedule's list with a new list built from the set, so the set's
             * iteration order becomes the list order and the earlier list is dropped.
             */
            @Override
            public final void setItems(Entity entity, Set items) {
                ((BookingSchedule) entity).setBookings(CollectionsKt.toList(items));
            }

            @Override
            public final Class<Booking> getModelClass() {
                return modelClass;
            }

            public BookingsRelation(ContentProviderClient resolver) {
                super(resolver);
                Intrinsics.checkNotNullParameter(resolver, "resolver");
                this.modelClass = Booking.class;
                // Must match Booking's "booking_schedule_id" column for child rows to link to
                // their schedule.
                this.foreignKeyColumn = "booking_schedule_id";
            }
        }
    }
}
