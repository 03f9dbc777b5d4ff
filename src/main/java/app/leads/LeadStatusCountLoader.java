/*
 * Loads lead count data for one CentersRequest as a RemoteSource. fetch hands the loader
 * observable a factory that, given a Context, builds a query over leads filtered by the request's
 * filters, reading only the status_id column. Rows are mapped through a FunctionAdapter wrapping
 * this instance and then through cacheConfig into the SourcedData<LeadsCounts> values the returned
 * observable emits.
 */
package app.leads;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;

import agenda.CursorRowMapper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filters.FilterableModel;
import app.hybrid2.CentersRequest;
import app.hybrid2.RemoteSource;
import app.hybrid2.SourcedData;
import app.syrifen.FunctionAdapter;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.LoaderObservable;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import com.google.gson.Gson;

import filters2.SmartFilterCodec;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collections;

import loaders.QueryLoader;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import rx.Observable;

public final class LeadStatusCountLoader implements RemoteSource<LeadsCounts> {
    public final Context context;
    public final LoaderObservable loaderCache;
    public final SmartFilterCodec operationMapper;
    public final Gson gson;
    /**
     * Shared by every fetch call and applied to each built QueryLoader through map.
     */
    public static final CursorRowMapper cacheConfig = new CursorRowMapper(8);

    public LeadStatusCountLoader(Context context, LoaderObservable loaderCache, SmartFilterCodec operationMapper, Gson gson) {

        this.context = context;
        this.loaderCache = loaderCache;
        this.operationMapper = operationMapper;
        this.gson = gson;
    }

    @Override
    public Observable<SourcedData<LeadsCounts>> fetch(final CentersRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // The key passed to observeLoader depends only on the request's hashCode, so distinct
        // requests with equal hashes pass the same key.
        final int hash = request.hashCode();
        // Builds the loader that reads the status of every lead matching the request's filters
        final class StatusCountsQuery extends Lambda<Object> implements Function1<Context, Object> {

            StatusCountsQuery() {
                super(1);
            }

            @Override
            public Object invoke(Context it) {
                Intrinsics.checkNotNullParameter(it, "it");

                FilterableModel entityType = FilterableModel.LEAD;

                // Filters travel inside the URI as JSON encoded by the static
                // SmartFilterCodec.gson, while the selection stays empty.
                Uri uri = ProviderContract.EntityUris.forEntity(entityType.getUriPath(), SmartFilterCodec.gson.toJson(request.filters));

                ArrayList list = new ArrayList<>();

                ProjectionBuilder projection = new ProjectionBuilder();
                // Only status_id is read from each matching lead.
                Collections.addAll(projection.columns, new String[]{"status_id"});

                SelectionBuilder selection = new SelectionBuilder();

                // The selection builder stays empty and the sort order is null, so row order is
                // left to the provider.
                QueryParams queryParams = new QueryParams(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null, 9);

                FunctionAdapter gsonMapper = new FunctionAdapter(20, LeadStatusCountLoader.this);
                return new QueryLoader<>(queryParams, ImmutableList.copyOf(list), new RowListFunction(gsonMapper))
                        .map(cacheConfig)
                        .load(context);
            }
        }
        return loaderCache.observeLoader(hash, true, (Function1) new StatusCountsQuery());
    }
}
