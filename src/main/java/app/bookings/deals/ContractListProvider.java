/*
 * Streams the external order consumptions recorded for one booking. getContracts asks the shared
 * loader, under id 6, for a loader built by Query. That loader reads every column MicroOrm maps
 * for ExternalOrderConsumption from the URI nested under the booking's edit URI. It turns each row
 * into a model object and emits the whole list on every load. ReportMapper reads a stream of this
 * type through ConsumptionReport.contractSource.
 */
package app.bookings.deals;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;
import app.bookings.model.BookingDetailsModelParams;
import app.onboarding.MultiCallback;

import com.selratia.base.api.model.ExternalOrderConsumption;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.LoaderObservable;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import loaders.QueryLoader;

import org.chalup.microorm.MicroOrm;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import rx.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ContractListProvider implements ContractListSource {
    public final Context context;
    public final LoaderObservable loader;
    public final BookingDetailsModelParams cacheKey;

    public ContractListProvider(Context context, LoaderObservable loader, BookingDetailsModelParams cacheKey) {
        this.context = context;
        this.loader = loader;
        this.cacheKey = cacheKey;
    }

    @Override // app.bookings.deals.ContractListSource
    public Observable<List<ExternalOrderConsumption>> getContracts() {
        Function1 function1 = new Query();
        // No distinct filtering is applied, so every reload emits, even when the list is
        // unchanged.
        return this.loader.observeLoader(6, true, function1);
    }

    final class Query extends Lambda implements Function1 {
        public Query() {
            super(1);
        }

        @Override // kotlin.jvm.functions.Function1
        public final Object invoke(Object obj) {
            // The argument only has to be non-null; the built loader uses the provider's stored
            // context.
            Intrinsics.checkNotNullParameter((Object) ((Context) obj), "it");
            ContractListProvider contractListProvider = ContractListProvider.this;
            Uri bookingUri = ProviderContract.BookingEditUri.withId(contractListProvider.cacheKey.bookingId);
            Uri uri = ProviderContract.ExternalOrderConsumptionContract.CONTENT_URI;
            // The consumption URI is derived from the booking URI, which scopes the query to
            // cacheKey.bookingId.
            Uri consumptionsUri = ProviderContract.forModel(bookingUri, ExternalOrderConsumption.class);
            ArrayList list = new ArrayList();
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            MicroOrm microOrm = ModelRegistry.adapters;
            String[] projection = microOrm.getProjection(ExternalOrderConsumption.class);
            // The projection is exactly the column set MicroOrm reports for
            // ExternalOrderConsumption, so each row carries the columns the row mapper fills
            // objects from.
            Collections.addAll(projectionBuilder.columns, Arrays.copyOf(projection, projection.length));
            MultiCallback rowMapper = new MultiCallback(microOrm, ExternalOrderConsumption.class);
            // With no selection clauses and a null sort order, every consumption under the booking
            // URI is returned in the provider's default order.
            return new QueryLoader(new QueryParams(consumptionsUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), (String) null, 9), ImmutableList.copyOf(list), new RowListFunction(rowMapper)).build(contractListProvider.context);
        }
    }
}
