package app.loaders;

import com.selratia.base.CachedFetcher;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;

/**
 * Creates the analytics loader observable lazily, on first getAnalytics call.
 */
public final class VisitAnalyticsHolder {
    public final CachedFetcher tracker;
    public final ru.k_2 observable;
    public final LoaderObservableFactory repository;

    public VisitAnalyticsHolder(LoaderObservableFactory repository, CachedFetcher tracker) {
        this.repository = repository;
        this.tracker = tracker;
        this.observable = ru.e_2.b(new AnalyticsFactory());
    }

    private final class AnalyticsFactory extends fv.l_2 implements ev.a_2 {
        AnalyticsFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // The class's canonical name keys the loader observable.
            return repository.create(VisitAnalyticsHolder.class.getCanonicalName());
        }
    }

    public final LoaderObservable getAnalytics() {
        return (LoaderObservable) this.observable.getValue();
    }
}
