/*
 * Produces a stream of the summed value of one deal's booking fulfillments. Each call to
 * observeTotal builds a loader factory that queries the fulfillment rows under the deal's URI and
 * registers it with the loader observable under id 5. Emissions move onto the computation
 * scheduler, each emitted list is summed by TotalOrdersMapper, and a sum equal to the previous one
 * is dropped.
 */
package app.deals3;

import account.QueryParams;

import android.content.Context;
import android.net.Uri;

import app.bookings2.FunctionWrapper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selratia.base.api.model.BookingFulfillment;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.LoaderObservable;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import deals.DealDetailsModelParams;

import kotlin.jvm.functions.Function1;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import loaders.QueryLoader;

import rx.Observable;

import app.onboarding.MultiCallback;

import org.chalup.microorm.MicroOrm;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import rx.internal.operators.OperatorDistinctUntilChanged;
import rx.internal.util.RxRingBuffer;

import rx.schedulers.Schedulers;

public final class TotalOrdersRepository implements TotalOrdersSource {
    public final Context context;
    public final LoaderObservable repository;
    public final DealDetailsModelParams uris;

    public TotalOrdersRepository(Context context, LoaderObservable loaderObservable, DealDetailsModelParams dealDetailsModelParams, TotalOrdersLoaderId totalOrdersLoaderId) {
        this.context = context;
        this.repository = loaderObservable;
        this.uris = dealDetailsModelParams;
    }

    @Override
    public final Observable<BigDecimal> observeTotal() {
        final class TotalOrdersLoader extends Lambda implements Function1 {
            public TotalOrdersLoader() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                TotalOrdersRepository orders;
                Intrinsics.checkNotNullParameter((Context) o, "it");

                orders = TotalOrdersRepository.this;

                // The deal URI is derived from the deal id and is then narrowed to its
                // BookingFulfillment rows for the query.
                Uri dealDetailsUri = ProviderContract.BookingInsertUri.uriFor(orders.uris.dealId);

                Uri bookingsUri = ProviderContract.BookingFulfillments.CONTENT_URI;

                Uri uri = ProviderContract.forModel(dealDetailsUri, BookingFulfillment.class);

                ArrayList list = new ArrayList<>();

                SelectionBuilder associationWhere = new SelectionBuilder();
                ProjectionBuilder projection = new ProjectionBuilder();
                MicroOrm microOrm = ModelRegistry.adapters;

                String[] columns = microOrm.getProjection(BookingFulfillment.class);
                String[] columnsCopy = Arrays.copyOf(columns, columns.length);

                Collections.addAll(projection.columns, columnsCopy);
                MultiCallback multiCallback = new MultiCallback(microOrm, BookingFulfillment.class);

                // The query covers every ORM-mapped column of BookingFulfillment, with a
                // SelectionBuilder that has no clauses added.
                QueryParams params = new QueryParams(uri, projection.build(), associationWhere.selection(), associationWhere.selectionArgs(), null, 9);

                Object cursorLoader = new QueryLoader<>(
                    params, ImmutableList.copyOf(list), new RowListFunction(multiCallback)
                ).createLoader(orders.context);

                return cursorLoader;
            }
        }

        // A new factory and a new stream chain are built on every call; nothing is cached between
        // calls.
        TotalOrdersLoader totalFactory = new TotalOrdersLoader();

        // Id 5 matches the id that TotalOrdersLoaderId reports.
        Observable totalFulfillment = repository.observeLoader(
                5,
                true,
                totalFactory
        );

        // Summing runs on the computation scheduler rather than the thread that delivers loader
        // results, with RxRingBuffer.SIZE as the buffer for lists waiting there.
        Observable observable = totalFulfillment.observeOn(Schedulers.computation(), RxRingBuffer.SIZE);

        // distinctUntilChanged compares with BigDecimal.equals, which counts scale, so a total
        // that moves from 10.0 to 10.00 is still emitted.
        Observable<BigDecimal> obsConsumed = (
                observable
                        .map(new FunctionWrapper(12, TotalOrdersMapper.INSTANCE))
                        .lift(OperatorDistinctUntilChanged.instance())
        );

        return obsConsumed;
    }
}
