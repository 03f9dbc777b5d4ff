/*
 * Supplies observable not-synced records for a resource. The LoaderObservable is created lazily on
 * the first getRecord call, from the factory keyed by this class's canonical name, and is reused
 * afterwards. Each getRecord call builds a new ResourceSyncStatusQuery for the given id and table
 * and observes it through that loader.
 */
package app.sync4;

import org.chalup.microorm.MicroOrm;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SyncStatusSource implements RecordLoader {
    public final LoaderObservableFactory contextProvider;
    public final MicroOrm dataStore;
    public final Lazy lazySyncProvider;

    public SyncStatusSource(LoaderObservableFactory contextProvider, MicroOrm dataStore) {
        this.contextProvider = contextProvider;
        this.dataStore = dataStore;
        // LazyKt.lazy with no mode is synchronized, so concurrent first calls still create the
        // loader observable only once.
        this.lazySyncProvider = LazyKt.lazy(new ContextLoaderFactory());
    }

    @Override
    public final rx.Observable getRecord(long localId, String resourceTable) {
        // Each call observes a new query bound to this id and table.
        return ((LoaderObservable) this.lazySyncProvider.getValue()).observeLoader(0, true, new ResourceSyncStatusQuery(localId, resourceTable, this));
    }

    public final class ContextLoaderFactory extends Lambda implements Function0 {
        public ContextLoaderFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Keys the created loader observable by this class's canonical name.
            return SyncStatusSource.this.contextProvider.create(SyncStatusSource.class.getCanonicalName());
        }
    }
}
