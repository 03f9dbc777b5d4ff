/*
 * Builds and runs the content-provider query behind ProviderBookingInfoSource. Given a Context, it
 * queries the booking's edit URI for every column that Booking maps and turns the cursor rows into
 * a list of Booking objects. BookingFirstOrThrow later reduces that list to one booking.
 */
package com.selratia.base.ui.bookings.edit.model;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.api.model.Booking;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import loaders.QueryLoader;

import app.onboarding.MultiCallback;

import org.chalup.microorm.MicroOrm;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import account.QueryParams;

public final class BookingQuery extends Lambda implements Function1 {
    public final long $localId;
    public final ProviderBookingInfoSource this$0;

    public BookingQuery(long localId, ProviderBookingInfoSource providerBookingInfoSource) {
        super(1);
        this.$localId = localId;
        this.this$0 = providerBookingInfoSource;
    }

    @Override
    public final Object invoke(Object o) {
        // The Context argument is only null-checked; the query itself runs with the owning
        // source's context.
        Intrinsics.checkNotNullParameter((Context) o, "it");
        Uri uri = ProviderContract.BookingEditUri.buildUri(this.$localId);
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        MicroOrm microOrm = ModelRegistry.adapters;
        // The projection comes from the ORM's mapping of Booking, so a newly mapped Booking field
        // is also queried.
        String[] projection = microOrm.getProjection(Booking.class);
        String[] projectionCopy = Arrays.copyOf(projection, projection.length);
        Collections.addAll(projectionBuilder.columns, projectionCopy);
        MultiCallback multiCallback = new MultiCallback(microOrm, Booking.class);
        // No selection clause is added, so the URI alone picks the row. MultiCallback converts
        // each row into a Booking.
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(multiCallback)).load(this.this$0.context);
    }
}
