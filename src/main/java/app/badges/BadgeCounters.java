package app.badges;

import app.clock.DefaultClock;

import com.selratia.base.util.HasId;
import com.selratia.base.util.LoaderObservableFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Holds the loader that counts today's appointments for the today screen, with the clock and the
 * current user's id that the appointments loader reads. The loader observable is created on first
 * use only, keyed by this class's name.
 */
public final class BadgeCounters {
    public final LoaderObservableFactory factory;
    public final DefaultClock clock;
    public final HasId currentUserIdProvider;
    public final Lazy lazyLoader;

    public BadgeCounters(final LoaderObservableFactory factory, DefaultClock clock, HasId currentUserIdProvider) {
        this.factory = factory;
        this.clock = clock;
        this.currentUserIdProvider = currentUserIdProvider;
        this.lazyLoader = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return factory.create(BadgeCounters.class.getCanonicalName());
            }
        });
    }
}
