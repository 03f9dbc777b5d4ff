/*
 * Streams the delete and update permissions for one booking. getAggregates asks the shared loader,
 * under id 7, for a loader built by Query. That loader queries the permissions URI derived from
 * the booking's edit URI and returns the cursor unchanged. AggregateRowMapper turns each cursor
 * into a BookingActionsPermissions, and consecutive equal results are dropped before they reach
 * subscribers.
 */
package app.bookings.deals;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;
import app.bookings.model.BookingActionsPermissions;
import app.bookings.model.BookingDetailsModelParams;

import com.selratia.base.permissions.PermissionsUris;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.LoaderObservable;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.ResultFunction;

import app.cursors.IdentityCursorMapper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import loaders.CursorQueryLoader;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import rx.Observable;
import rx.internal.operators.OperatorDistinctUntilChanged;

import java.util.ArrayList;

public final class AggregateProvider implements AggregateSource {
    public final Context context;
    public final LoaderObservable loader;
    public final BookingDetailsModelParams cacheKey;

    public AggregateProvider(Context context, LoaderObservable loader, BookingDetailsModelParams cacheKey) {
        this.context = context;
        this.loader = loader;
        this.cacheKey = cacheKey;
    }

    @Override // app.bookings.deals.AggregateSource
    public Observable<BookingActionsPermissions> getAggregates() {
        Function1 function1 = new Query();
        // The cursor is mapped to permissions at this point, so subscribers only ever see
        // BookingActionsPermissions values, never the cursor itself.
        Observable mapped = this.loader.observeLoader(7, true, function1).map(new FunctionAdapter(3, AggregateRowMapper.INSTANCE));
        // The distinct step compares results by equals, so a reload that leaves both permissions
        // unchanged emits nothing downstream.
        return mapped.lift(OperatorDistinctUntilChanged.instance());
    }

    final class Query extends Lambda implements Function1 {
        public Query() {
            super(1);
        }

        @Override // kotlin.jvm.functions.Function1
        public final Object invoke(Object obj) {
            // The Context argument is only checked for null; the loader below is built with the
            // provider's stored context instead.
            Intrinsics.checkNotNullParameter((Object) ((Context) obj), "it");
            AggregateProvider aggregateProvider = AggregateProvider.this;
            Uri permissionsUriFor = PermissionsUris.permissionsUriFor(ProviderContract.BookingEditUri.withId(aggregateProvider.cacheKey.bookingId));
            ArrayList list = new ArrayList();
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            // No columns are added to the projection builder and no clauses to the selection
            // builder, so the query goes out with their empty results and a null sort order.
            QueryParams queryParams = new QueryParams(permissionsUriFor, new ProjectionBuilder().build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), (String) null, 9);
            return new CursorQueryLoader(aggregateProvider.context, queryParams, ImmutableList.copyOf(list), new ResultFunction(IdentityCursorMapper.INSTANCE));
        }
    }
}
