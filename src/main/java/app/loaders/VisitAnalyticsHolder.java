/*
 * Creates the analytics LoaderObservable lazily from the repository, keyed by this class's
 * canonical name. Every later getAnalytics call returns that same instance.
 */
package app.loaders;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.selratia.base.CachedFetcher;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;

public final class VisitAnalyticsHolder {
    public final CachedFetcher tracker;
    public final Lazy observable;
    public final LoaderObservableFactory repository;

    public VisitAnalyticsHolder(LoaderObservableFactory repository, CachedFetcher tracker) {
        this.repository = repository;
        this.tracker = tracker;
        // LazyKt.lazy defaults to synchronized initialisation, so invoke runs at most once even if
        // several threads ask at the same time. If invoke throws, the next access tries again.
        this.observable = LazyKt.lazy(new AnalyticsFactory());
    }

    private final class AnalyticsFactory extends Lambda implements Function0 {
        AnalyticsFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return repository.create(VisitAnalyticsHolder.class.getCanonicalName());
        }
    }

    public final LoaderObservable getAnalytics() {
        return (LoaderObservable) this.observable.getValue();
    }
}
