package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

import app.collectionutil.k_2;
import persistence.DbColumn;
import serialization.JsonName;

/**
 * Schedule for a deal; bookings are synced as child rows rather than stored in a column.
 */
public final class BookingSchedule extends BaseModel {
    @JsonName("bookings")
    private List<Booking> bookings;
    @JsonName("deal_id")
    @DbColumn("deal_id")
    private final long dealId;
    @DbColumn("start_date")
    private DateTime startDate;
    @DbColumn("end_date")
    private DateTime endDate;

    public BookingSchedule(long dealId, List<Booking> bookings, DateTime startDate, DateTime endDate) {
        super();
        // bookings must not be null; the dates may be.
        k_2.f(bookings, "bookings");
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
        public final List<BookingSchedule.Table.BookingsRelation> childRelations;
        public final Class<BookingSchedule> modelClass;
        public final String tableName;

        public Table(ContentProviderClient resolver) {
            super(resolver, 0);
            k_2.f(resolver, "resolver");
            this.collectionName = "booking_schedules";
            this.modelClass = BookingSchedule.class;
            this.tableName = "booking_schedule";
            // Single child relation, exposed as the listener list so bookings sync with their
            // schedule.
            this.childRelations = su.i_2.h(new BookingSchedule.Table.BookingsRelation(resolver));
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

        /**
         * Syncs a schedule's bookings, linking each by booking_schedule_id.
         */
        public static final class BookingsRelation extends ChildSetSynchronizer {
            public final String foreignKeyColumn;
            public final Class<Booking> modelClass;

            @Override
            public final Iterable getChildren(Entity entity) {
                return (Iterable) ((BookingSchedule) entity).getBookings();
            }

            @Override
            public final String getForeignKeyColumn() {
                return foreignKeyColumn;
            }

            /**
             * Replaces the bookings list with the given set turned into a list, so set order
             * decides list order.
             */
            @Override
            public final void setItems(Entity entity, Set items) {
                ((BookingSchedule) entity).setBookings(su.q_2.e0(items));
            }

            @Override
            public final Class<Booking> getModelClass() {
                return modelClass;
            }

            public BookingsRelation(ContentProviderClient resolver) {
                super(resolver);
                k_2.f(resolver, "resolver");
                this.modelClass = Booking.class;
                this.foreignKeyColumn = "booking_schedule_id";
            }
        }
    }
}
