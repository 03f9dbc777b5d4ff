/*
 * Loads a single Deal by id as an Observable. loadDeal hands a DealQuery to the shared
 * LoaderObservable, and the query reads Deal rows at the deal's booking uri using the model
 * registry's projection for Deal. FirstDealMapper then reduces each emitted row list to its first
 * Deal. An empty result reaches subscribers as a DealNotFoundException error rather than as a null
 * value.
 */
package app.bookings3;

import android.content.Context;
import android.net.Uri;

import query.ProjectionBuilder;
import query.SelectionBuilder;
import account.QueryParams;
import rx.Observable;
import com.selratia.base.api.model.Deal;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.bookings.common.DealNotFoundException;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.onboarding.MultiCallback;
import org.chalup.microorm.MicroOrm;
import app.contacts.importer.FunctionAdapter;
import kotlin.collections.CollectionsKt;
import loaders.QueryLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DealLoader implements DealSource {

    public final Context context;
    /**
     * Runs the query lambdas and turns their results into an Observable; it is shared with no
     * other state in this class.
     */
    public final LoaderObservable queryRunner;

    public DealLoader(Context context, LoaderObservable queryRunner) {
        this.context = context;
        this.queryRunner = queryRunner;
    }

    @Override
    public final Observable<Deal> loadDeal(long id) {
        // Each list the loader emits goes through FirstDealMapper, so subscribers see a Deal or a
        // DealNotFoundException, never a list.
        return queryRunner.observeLoader(2, true, new DealQuery(id, this)).map(new FunctionAdapter(FirstDealMapper.mapper, 12)::map);
    }

    /**
     * Query lambda that observeLoader invokes with a Context. It keeps the deal id and the owning
     * loader so that the query can be rebuilt whenever it runs.
     */
    public static final class DealQuery extends Lambda implements Function1 {

        public final long dealId;
        public final DealLoader loader;

        public DealQuery(long id, DealLoader loader) {
            super(1);
            this.dealId = id;
            this.loader = loader;
        }

        @Override
        public final Object invoke(Object o) {
            // The argument only has to be non-null; the query itself runs against loader.context
            // further down.
            Intrinsics.checkNotNullParameter((Context) o, "it");
            Uri uri = ProviderContract.BookingInsertUri.forId(this.dealId);
            ArrayList parameters = new ArrayList<>();
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            MicroOrm adapters = ModelRegistry.adapters;
            String[] projection = adapters.getProjection(Deal.class);
            // Copies every Deal column name into the projection, so MultiCallback can map each row
            // back into a Deal.
            Collections.addAll(projectionBuilder.projection, Arrays.copyOf(projection, projection.length));
            MultiCallback multiCallback = new MultiCallback(adapters, Deal.class);
            // Nothing is added to selectionBuilder, so the rows are narrowed only by the id
            // carried in the uri.
            QueryParams queryParams = new QueryParams(uri, projectionBuilder.build(), selectionBuilder.buildSelection(), selectionBuilder.buildSelectionArgs(), null, 9);
            // RowListFunction applies MultiCallback to each row, which yields the List<Deal> that
            // FirstDealMapper receives.
            return new QueryLoader<>(queryParams, ImmutableList.copyOf(parameters), new RowListFunction(multiCallback)).load(this.loader.context);
        }
    }

    /**
     * Stateless mapper, shared through the static mapper field. It turns a row list into its first
     * Deal.
     */
    public static final class FirstDealMapper extends Lambda implements Function1 {

        public static final FirstDealMapper mapper = new FirstDealMapper(1);

        public FirstDealMapper(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object o) {
            List deals = (List) o;
            Intrinsics.checkNotNull(deals);
            // When several rows come back, only the first is kept. For an empty list firstOrNull
            // gives null, which falls through to the throw below.
            Deal it = (Deal) CollectionsKt.firstOrNull(deals);
            if (it != null) {
                return it;
            }
            throw new DealNotFoundException();
        }
    }
}
