package app.badges;

import app.clock.DefaultClock;

import com.selratia.base.util.LoaderObservableFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Holds the loader that counts due tasks for the today screen, and the clock that gives the day
 * they are due by. The loader observable is created on first use only, keyed by this class's name.
 */
public final class TasksCountFetcher {
    public final LoaderObservableFactory factory;
    public final DefaultClock clock;
    public final Lazy lazyService;

    public TasksCountFetcher(final LoaderObservableFactory factory, DefaultClock clock) {
        this.factory = factory;
        this.clock = clock;
        this.lazyService = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return factory.create(TasksCountFetcher.class.getCanonicalName());
            }
        });
    }
}
