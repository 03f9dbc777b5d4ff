/*
 * Provides a lazily built stream of every row at contentUri, converted to type T and keyed by
 * keyFunction. The first call to observeEntities builds the stream. In it, LoaderMapper kind 0
 * runs the query for a Context and kind 1 turns each loaded list into a map from key to entity.
 * The result is wrapped with shareLatest and cached by the Lazy, so every later call returns the
 * same Observable.
 */
package app.almetec;

import android.net.Uri;

import app.deals.data.ReferenceAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.LazyKt;
import rx.Observable;
import app.reactive.ObservableExtensionsKt;
import com.selratia.base.util.LoaderObservable;

import java.util.Map;

public final class ContentObservableProvider<T> {
    public final Uri contentUri;
    /**
     * Key extractor applied to each loaded row; rows that share a key collapse to one map entry.
     */
    public final Function1<? super T, Long> keyFunction;
    public final LoaderObservable loaderObservables;
    public final Class<T> type;
    public final Lazy observable$delegate;

    public ContentObservableProvider(Uri contentUri, Function1<? super T, Long> keyFunction, LoaderObservable loaderObservables, Class<T> type) {
        this.contentUri = contentUri;
        this.keyFunction = keyFunction;
        this.loaderObservables = loaderObservables;
        this.type = type;
        // Loads all rows of the content uri once and shares the latest map of entities by key
        this.observable$delegate = LazyKt.lazy(() -> {
            // The loader id is the uri's hash code, so two providers for the same uri pass the
            // same id to observeLoader.
            int iHashCode = this.contentUri.hashCode();
            final LoaderMapper loaderMapper = new LoaderMapper(this, 0);
            Observable hVarObserveLoader = this.loaderObservables.observeLoader(iHashCode, true, (Function1) loaderMapper);
            final LoaderMapper loaderMapper2 = new LoaderMapper(this, 1);
            return ObservableExtensionsKt.shareLatest(hVarObserveLoader.map(new ReferenceAdapter(23, loaderMapper2)));
        });
    }

    public final Observable<Map<Long, T>> observeEntities() {
        return (Observable) this.observable$delegate.getValue();
    }
}
