/*
 * Builds and runs the loader query that reads end_date from the booking schedules nested under a
 * deal, skipping rows whose deleted_flag is not 0. Each row's end_date is read as a Joda DateTime,
 * giving a list that FirstDateTime can reduce to a single optional date.
 */
package com.selratia.base.ui.bookings.edit.model;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.api.model.BookingSchedule;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import loaders.QueryLoader;

import org.chalup.microorm.MicroOrm;
import org.joda.time.DateTime;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import account.QueryParams;

public final class EndDateQuery extends Lambda implements Function1 {
    public final long $dealLocalId;
    public final NewBookingInfoProvider this$0;

    public EndDateQuery(long dealLocalId, NewBookingInfoProvider newBookingInfoProvider) {
        super(1);
        this.$dealLocalId = dealLocalId;
        this.this$0 = newBookingInfoProvider;
    }

    @Override
    public final Object invoke(Object o) {
        // The Context is only null-checked; the load below uses the owning provider's context.
        Intrinsics.checkNotNullParameter((Context) o, "it");
        Uri uri = ProviderContract.BookingInsertUri.buildDealUri(this.$dealLocalId);
        Uri uri2 = ProviderContract.ScheduleUri.uri;
        // The query targets the BookingSchedule sub-URI of this deal's URI, not the deal row
        // itself.
        Uri uri3 = ProviderContract.buildSubUri(uri, BookingSchedule.class);
        ArrayList businessVariant = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] columns = {"end_date"};
        Collections.addAll(projectionBuilder.columns, columns);
        selectionBuilder.where("deleted_flag=?", new Integer[]{0});
        MicroOrm microOrm = ModelRegistry.adapters;
        microOrm.getClass();
        // Reads the single projected column straight into a DateTime, without building whole
        // schedule objects.
        Function data = microOrm.getColumn("end_date").as(DateTime.class);
        return new QueryLoader<>(new QueryParams(uri3, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(businessVariant), new RowListFunction(data)).load(this.this$0.context);
    }
}
