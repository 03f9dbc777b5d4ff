/*
 * Supplies the ids of a filterable model as a stream. It turns the model's content path into a
 * provider URI and asks LoaderObservable for a loader that runs IdsLoaderQuery, keyed by that
 * URI's hash. Consecutive equal results are suppressed.
 */
package app.syrifen;

import android.net.Uri;

import rx.Observable;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.LoaderObservable;

import app.filters.FilterableModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

import rx.internal.operators.OperatorDistinctUntilChanged;

public final class FilterableIdsLoader
implements FilterableIdsSource {
    public final LoaderObservable loaderObservables;

    public FilterableIdsLoader(LoaderObservable loaderObservables) {
        Intrinsics.checkNotNullParameter(loaderObservables, "loaderObservables");
        this.loaderObservables = loaderObservables;
    }

    @Override
    public final Observable<Set<Long>> observeIds(FilterableModel filterableModel) {
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        Uri uri = ProviderContract.contentUri(filterableModel.getContentPath());
        // The same content path gives an equal URI and so the same loader id.
        int hashCode = uri.hashCode();
        IdsLoaderQuery idsLoaderQuery = new IdsLoaderQuery(uri);
        return this.loaderObservables.observeLoader(hashCode, true, idsLoaderQuery).lift(OperatorDistinctUntilChanged.instance());
    }
}
