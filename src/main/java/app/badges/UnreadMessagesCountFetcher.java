package app.badges;

import com.selratia.base.util.LoaderObservableFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Holds the loader that counts unread text messages for the today screen's communication badge. The
 * loader observable is created on first use only, keyed by this class's name.
 */
public final class UnreadMessagesCountFetcher {
    public final LoaderObservableFactory factory;
    public final Lazy lazyLoader;

    public UnreadMessagesCountFetcher(final LoaderObservableFactory factory) {
        this.factory = factory;
        this.lazyLoader = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return factory.create(UnreadMessagesCountFetcher.class.getCanonicalName());
            }
        });
    }
}
