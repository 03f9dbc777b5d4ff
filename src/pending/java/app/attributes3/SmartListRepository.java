package app.attributes3;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.util.CachedValues;

import app.lead.edit.WrappedFunctionAdapter;
import app.reactive.ObservableExtensionsKt2;

import java.util.ArrayList;
import java.util.List;

import rx.internal.operators.z0_2;

public final class SmartListRepository implements CardsSource {

    /**
     * Created lazily on first getValue, then shared; the stream replays the latest list to later
     * subscribers.
     */
    public final ru.k_2 allSolleVio = ru.e_2.b(AllSolleVioSupplier.INSTANCE);

    @Override
    public bx.m_2<List<WorkingList>> getCards() {
        // Every caller gets the same shared stream, not a new query.
        return ((bx.m_2) allSolleVio.getValue());
    }

    /**
     * Not cached, so each call builds its own filtered stream on the cached items.
     */
    @Override
    public bx.m_2<List<WorkingList>> getCardsByType(final EntityType entityType) {
        fv.k_2.f(entityType, "entityType");

        bx.m_2 namedItems = CachedValues.namedItems.get();

        EntityTypeFilter entityTypeFilter = new EntityTypeFilter(entityType);
        // Keeps only lists whose type equals the given entity type; an empty result is an empty
        // list, not an error.
        return namedItems.w(new WrappedFunctionAdapter(28, entityTypeFilter)).v(z0_2.a_2.a);
    }

    public static final class EntityTypeFilter extends fv.l_2 implements ev.l_2 {

        public final EntityType entityType;

        public EntityTypeFilter(EntityType entityType) {
            super(1);
            this.entityType = entityType;
        }

        @Override
        public Object invoke(Object p1) {
            // Throws if the emitted list is null; output order follows input order.
            List list = (List) p1;
            fv.k_2.c(list);
            ArrayList filtered = new ArrayList<>();
            for (Object item : (Iterable) list) {
                if (((WorkingList) item).getType() == entityType) {
                    filtered.add(item);
                }
            }
            return filtered;
        }
    }

    public static final class AllSolleVioSupplier extends fv.l_2 implements ev.a_2 {
        public static final AllSolleVioSupplier INSTANCE = new AllSolleVioSupplier(0);

        @Override
        public Object invoke() {
            bx.m_2 namedItems = CachedValues.namedItems.get();

            PendingSyncFilter pendingSyncFilter = PendingSyncFilter.INSTANCE;
            // Only lists still pending sync pass, so getCards omits lists already synced.
            return ObservableExtensionsKt2.shareLatest(namedItems
                    .w(new WrappedFunctionAdapter(29, pendingSyncFilter)).v(z0_2.a_2.a));
        }

        public AllSolleVioSupplier(int arity) {
            super(arity);
        }
    }
}
