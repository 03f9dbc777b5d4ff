/*
 * Persists booking edits through a ContentResolver. The booking's value, start and end are turned
 * into content values via the ORM-annotated BookingFields holder and written to the booking row.
 * Each product's status then decides whether a product row is inserted, relinked to the booking,
 * flagged as deleted or left alone. Both public methods write the booking first and the products
 * second, because product writes need the booking's URI. A RemoteException from a resolver update
 * is rethrown as an unchecked RuntimeException.
 */
package com.selratia.base.ui.bookings.edit.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.RemoteException;

import app.bookings.BookingInfo;
import app.bookings.ProductInfo;
import app.bookings.ProductStatus;

import com.selratia.base.api.model.Booking;
import com.selratia.base.api.model.Product;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;

import app.agenda.Builders;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

import org.chalup.microorm.annotations.Column;
import org.joda.time.DateTime;

import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;
import query.SelectionBuilder;

public final class ContentProviderBookingWriter implements BookingWriter {

    public final ContentResolver resolver;

    public ContentProviderBookingWriter(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Updates the booking row at its edit URI, then applies each product's change against that
     * same URI. These are separate resolver calls, one per write, not a single batch.
     */
    @Override
    public final void updateBooking(long localId, BookingInfo booking, Iterable<ProductInfo> products) {
        Intrinsics.checkNotNullParameter(booking, "booking");
        Intrinsics.checkNotNullParameter(products, "products");
        Uri uri = ProviderContract.BookingEditUri.buildUri(localId);

        // The selection builder stays empty, so the URI alone chooses the row.
        SelectionBuilder where = new SelectionBuilder();
        ContentValues bookingValues = new ContentValues();
        // booking.value.get() must yield a non-null amount, and start and end must be non-null;
        // otherwise BookingFields throws before any write.
        ContentValues dbBooking = ModelRegistry.adapters.toContentValues(
                new BookingFields(booking.value.get(), booking.startTime, booking.endTime));
        Intrinsics.checkNotNullExpressionValue(dbBooking, "toContentValues(...)");
        bookingValues.putAll(dbBooking);
        try {
            // keeps the checked RemoteException catch legal
            if (false) {
                throw (RemoteException) null;
            }
            resolver.update(uri, bookingValues, where.getSelection(), where.getSelectionArgs());
        } catch (RemoteException e10) {
            throw new RuntimeException("Unexpected exception: ", e10);
        }

        for (ProductInfo product : products) {
            Intrinsics.checkNotNull(uri);
            applyProductChange(uri, product);
        }
    }

    /**
     * Inserts the booking under the deal's Booking sub-URI and adds the products under the URI
     * that insert returns. It then returns the local id parsed from that URI.
     */
    @Override
    public final long insertBooking(long localDealId, BookingInfo booking, Iterable<ProductInfo> products) {
        Intrinsics.checkNotNullParameter(booking, "booking");
        Intrinsics.checkNotNullParameter(products, "products");
        Uri dealUri = ProviderContract.BookingInsertUri.buildDealUri(localDealId);
        Uri bookingContentUri = ProviderContract.BookingEditUri.CONTENT_URI;
        ContentInsertBuilder insertBuilder = ContentBuilderFactory.create(
                ProviderContract.buildSubUri(dealUri, Booking.class));

        ContentValues bookingContent = ModelRegistry.adapters.toContentValues(
                new BookingFields(booking.value.get(), booking.startTime, booking.endTime));
        Intrinsics.checkNotNullExpressionValue(bookingContent, "toContentValues(...)");
        insertBuilder.values.putAll(bookingContent);
        // The booking row must exist first: new products are inserted under this URI, and assigned
        // products store the id parsed from it.
        Uri uri = insertBuilder.insert(resolver);
        for (ProductInfo product : products) {
            Intrinsics.checkNotNull(uri);
            applyProductChange(uri, product);
        }
        return ProviderContract.BookingEditUri.getId(uri);
    }

    /**
     * Applies one product's pending change relative to the given booking URI. Any status other
     * than the four checked here falls through with no write.
     */
    public final void applyProductChange(Uri bookingUri, ProductInfo product) {
        ProductStatus status = product.status;
        // A new product is inserted under the booking's Product sub-URI with its mapped columns
        // plus created_flag set to 1.
        if (status instanceof ProductStatus.New) {
            Uri productUri = ProviderContract.ProductContract.productUri;
            ContentInsertBuilder productInsertBuilder = ContentBuilderFactory.create(ProviderContract.buildSubUri(bookingUri, Product.class));
            ContentValues newProduct = ModelRegistry.adapters.toContentValues(((ProductStatus.New) product.status).createdProduct);
            ContentValues insertValues = productInsertBuilder.values;
            insertValues.putAll(newProduct);
            ContentValuesHelper.put(insertValues, 1, "created_flag");
            productInsertBuilder.insert(resolver);
        } else if (status instanceof ProductStatus.Assigned) {
            Uri uri = ProviderContract.ProductContract.buildUri(((ProductStatus.Assigned) status).localId);

            SelectionBuilder where = new SelectionBuilder();
            ContentValues values = new ContentValues();
            ContentValuesHelper.put(values, ProviderContract.BookingEditUri.getId(bookingUri), "booking_local_id");
            try {
                // keeps the checked RemoteException catch legal
                if (false) {
                    throw (RemoteException) null;
                }
                resolver.update(uri, values, where.getSelection(), where.getSelectionArgs());
            } catch (RemoteException e10) {
                throw new RuntimeException("Unexpected exception: ", e10);
            }
        } else if (status instanceof ProductStatus.Removed) {
            // A removed product is not deleted outright. Its row, addressed through the
            // deleted-product URI, gets deleted_flag set to 1.
            Uri uri = ProviderContract.ProductContract.buildDeletedUri(((ProductStatus.Removed) status).localId);
            SelectionBuilder where = new SelectionBuilder();
            ContentValues values = new ContentValues();
            ContentValuesHelper.put(values, 1, "deleted_flag");
            try {
                // keeps the checked RemoteException catch legal
                if (false) {
                    throw (RemoteException) null;
                }
                resolver.update(uri, values, where.getSelection(), where.getSelectionArgs());
            } catch (RemoteException e10) {
                throw new RuntimeException("Unexpected exception: ", e10);
            }

        } else if (status instanceof ProductStatus.Default) {
            // unchanged products need no update
        }
    }

    public static final class BookingFields {
        @Column("value")
        private final BigDecimal value;
        @Column("start_at")
        private final DateTime startTime;
        @Column("end_at")
        private final DateTime endTime;

        /**
         * All three values are required. A null throws at construction, so no null column is ever
         * written through this holder.
         */
        public BookingFields(BigDecimal value, DateTime startTime, DateTime endTime) {
            Intrinsics.checkNotNullParameter(value, "value");
            Intrinsics.checkNotNullParameter(startTime, "startTime");
            Intrinsics.checkNotNullParameter(endTime, "endTime");
            this.value = value;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        /**
         * Fields are compared with equals, so BigDecimal scale counts: a value of 1.0 does not
         * equal 1.00, and two such holders are unequal.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof BookingFields)) return false;

            BookingFields bookingFields = (BookingFields) other;

            if (!Intrinsics.areEqual(value, bookingFields.value))
                return false;
            if (!Intrinsics.areEqual(startTime, bookingFields.startTime))
                return false;
            if (!Intrinsics.areEqual(endTime, bookingFields.endTime))
                return false;

            return true;
        }

        @Override
        public final int hashCode() {
            // Equivalent to (value.hashCode()*31 + startTime.hashCode())*31 + endTime.hashCode(),
            // assuming hashObject adds the hash and then multiplies.
            int result = value.hashCode() * 31;
            int combined = Builders.hashObject(startTime, result, 31);
            return endTime.hashCode() + combined;
        }

        @Override
        public final String toString() {
            return Builders.appendAndClose(new StringBuilder("Booking(value=").append(value).append(", startTime=").append(startTime)
                    .append(", endTime="), endTime, ')');
        }
    }
}
