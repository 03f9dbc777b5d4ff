/*
 * Provides observable working lists for the cards screen, built on the cached named-items stream.
 * getCards returns one lazily built stream of supported lists that is reused on every call.
 * getCardsByType builds a new type-filtered stream on each call. Both suppress consecutive
 * emissions that compare equal.
 */
package app.attributes3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.util.CachedValues;

import app.reactive.ObservableExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import rx.internal.operators.OperatorDistinctUntilChanged;

public final class SmartListRepository implements CardsSource {

    /**
     * Built by AllSolleVioSupplier on the first getCards call, then the same Observable is
     * returned to every later caller.
     */
    public final Lazy allSolleVio = LazyKt.lazy(AllSolleVioSupplier.INSTANCE);

    @Override
    public rx.Observable<List<WorkingList>> getCards() {
        // The first call runs the supplier; every later call returns the cached Observable without
        // rebuilding it.
        return ((rx.Observable) allSolleVio.getValue());
    }

    @Override
    public rx.Observable<List<WorkingList>> getCardsByType(final EntityType entityType) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");

        rx.Observable namedItems = CachedValues.namedItems.observe();

        EntityTypeFilter entityTypeFilter = new EntityTypeFilter(entityType);
        // The mapping is not cached, so each call wraps a new EntityTypeFilter.
        // distinct-until-changed compares the filtered lists with equals, so an upstream change
        // that leaves the matching lists equal emits nothing.
        return namedItems.map(entityTypeFilter::invoke).lift(OperatorDistinctUntilChanged.instance());
    }

    public static final class EntityTypeFilter extends Lambda implements Function1 {

        public final EntityType entityType;

        public EntityTypeFilter(EntityType entityType) {
            super(1);
            this.entityType = entityType;
        }

        @Override
        public Object invoke(Object p1) {
            List list = (List) p1;
            Intrinsics.checkNotNull(list);
            ArrayList filtered = new ArrayList<>();
            for (Object item : (Iterable) list) {
                // A list is kept only when its entity type is the same reference as the filter's,
                // and the input order is preserved.
                if (((WorkingList) item).getEntityType() == entityType) {
                    filtered.add(item);
                }
            }
            return filtered;
        }
    }

    public static final class AllSolleVioSupplier extends Lambda implements Function0 {
        public static final AllSolleVioSupplier INSTANCE = new AllSolleVioSupplier(0);

        @Override
        public Object invoke() {
            rx.Observable namedItems = CachedValues.namedItems.observe();

            PendingSyncFilter pendingSyncFilter = PendingSyncFilter.INSTANCE;
            // Only supported lists pass, so getCards omits lists the app cannot show.
            return ObservableExtensionsKt.shareLatest(namedItems
                    .map(pendingSyncFilter::invoke).lift(OperatorDistinctUntilChanged.instance()));
        }

        public AllSolleVioSupplier(int arity) {
            super(arity);
        }
    }
}
