/*
 * Loads the deal values for a centers request through a content-provider query and routes it
 * through a LoaderObservable cache keyed by the request's hash. The local query class captures the
 * request and runs when the cache invokes it with a Context. Each row becomes one list element
 * through a row mapper that wraps this repository.
 */
package app.melvirio;

import android.content.Context;
import android.net.Uri;

import app.hilt.CallbackAdapter;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.Operation;
import com.selratia.base.util.LoaderObservable;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import com.google.gson.Gson;

import filters2.SmartFilterCodec;
import app.filters.FilterableModel;
import kotlin.jvm.functions.Function1;
import app.hybrid2.CentersRequest;
import app.hybrid2.DataWithActionableItems;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import account.QueryParams;
import loaders.QueryLoader;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import rx.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DealValuesRepository implements DealValuesSource {
	public final LoaderObservable cache;
	public final Gson gson;

	public DealValuesRepository(LoaderObservable loaderObservable, Gson gson, SmartFilterCodec smartFilterCodec) {
		this.cache = loaderObservable;
		this.gson = gson;
	}

	@Override
	public final Observable<List<DataWithActionableItems<BigDecimal>>> getDealValues(CentersRequest centersRequest) {
		Intrinsics.checkNotNullParameter(centersRequest, "request");
		// Requests with equal hash codes map to the same cached loader entry.
		int hashCode = centersRequest.hashCode();

		// Created anew on each call so that it captures this request's filters. The cache, not
		// this method, decides when it runs.
		final class DealValuesQuery extends Lambda implements Function1 {
			DealValuesQuery() {
				super(1);
			}

			@Override
			public final Object invoke(Object obj) {
				Context context = (Context) obj;
				Intrinsics.checkNotNullParameter(context, "context");
				DealValuesRepository dealValuesRepository = DealValuesRepository.this;
				dealValuesRepository.getClass();
				String model = FilterableModel.DEAL.uriSegment();
				Operation operation = centersRequest.filters;
				// The URI carries the deal model segment plus the request's filter operation,
				// serialized to JSON with the codec's static Gson rather than the gson field.
				Uri uri = ProviderContract.TeldeRen.buildUri(model, SmartFilterCodec.gson.toJson(operation));
				ArrayList list = new ArrayList<>();
				// The selection builder is left empty, so the URI alone narrows the rows.
				SelectionBuilder selectionBuilder = new SelectionBuilder();
				ProjectionBuilder projectionBuilder = new ProjectionBuilder();
				// Only the normalized_scope column is requested from the provider.
				String[] projectedColumns = {"normalized_scope"};
				Collections.addAll(projectionBuilder.columns, projectedColumns);
				CallbackAdapter rowMapper = new CallbackAdapter(17, dealValuesRepository);
				// load runs the query in the caller's context and returns the mapped rows to the
				// cache.
				return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(rowMapper))
						.load(context);
			}
		}

		DealValuesQuery query = new DealValuesQuery();
		return this.cache.observeLoader(hashCode, true, query);
	}
}
