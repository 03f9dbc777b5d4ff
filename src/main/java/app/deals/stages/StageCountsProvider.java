/*
 * Fetches deal counts for a request by running a content query through a loader that is created
 * lazily and shared. fetch serializes the request's filters into a filtered deal URI. It requests
 * only the pipeline_stage_id column, ordered by that column, and maps the loaded rows through
 * SIX_PAGE_LIMIT. The loader comes from the resource factory, named after PipelinePresenter, on
 * the first fetch, and every later fetch reuses it.
 */
package app.deals.stages;

import android.content.Context;
import android.net.Uri;

import app.content.sources.SwitchFunction;
import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterableModel;
import app.hybrid2.CentersRequest;
import app.hybrid2.RemoteSource;
import app.hybrid2.SourcedData;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import filters2.SmartFilterCodec;
import kotlin.Lazy;
import kotlin.LazyKt;
import cursors.SortOrder;
import loaders.QueryLoader;

import java.util.ArrayList;
import java.util.Collections;

public final class StageCountsProvider implements RemoteSource<DealCounts> {

    /**
     * A single shared mapping that is applied to the result of every query loader built by fetch.
     */
    public static final SwitchFunction SIX_PAGE_LIMIT = new SwitchFunction(6);

    public final Context context;
    public final SmartFilterCodec brivaRo;
    public final LoaderObservableFactory resources;
    /**
     * Holds the LoaderObservable created on the first getValue call. Every later fetch reuses that
     * same instance.
     */
    public final Lazy lazyLoader;

    public StageCountsProvider(Context context, LoaderObservableFactory resources, SmartFilterCodec brivaRo) {
        this.context = context;
        this.resources = resources;
        this.brivaRo = brivaRo;
        lazyLoader = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return resources.create(PipelinePresenter.class.getSimpleName());
            }
        });
    }

    @Override
    public rx.Observable<SourcedData<DealCounts>> fetch(final CentersRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // The loader id is the request's hashCode, so requests with equal hash codes map to the
        // same loader id.
        return ((LoaderObservable) lazyLoader.getValue()).observeLoader(request.hashCode(), true, new Function1() {

            public final Object invoke(Object obj) {
                Intrinsics.checkNotNullParameter((Context) obj, "it");
                // The filters are serialized to JSON with the codec's shared Gson instance and
                // embedded in the filtered deal URI, so the query reflects the request's filters.
                Uri uri = ProviderContract.Filtered.buildUri(FilterableModel.DEAL.getPath(), SmartFilterCodec.gson.toJson(request.filters));
                // No clauses are added to the selection builder, so any row restriction comes from
                // the filtered URI.
                SelectionBuilder selection = new SelectionBuilder();
                ProjectionBuilder projection = new ProjectionBuilder();
                // Only the stage id column is projected, and rows are sorted by that same column.
                Collections.addAll(projection.columns, "pipeline_stage_id");
                return new QueryLoader(new QueryParams(uri,
                        projection.build(), selection.getSelection(), selection.getSelectionArgs(), null, 9), ImmutableList.copyOf(new ArrayList()),
                        new RowListFunction(new SortOrder("pipeline_stage_id", 2)))
                        .map(SIX_PAGE_LIMIT).load(context);
            }
        });
    }
}
