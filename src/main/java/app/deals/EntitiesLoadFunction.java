/*
 * Adapts DealEntitiesRepository.loadEntities to a Kotlin Function1, so that observeEntities can
 * switch to a new load stream for each DealsLoaderParams it receives.
 */
package app.deals;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EntitiesLoadFunction extends Lambda<io.reactivex.Flowable<DealEntitiesResult>> implements Function1<DealsLoaderParams, io.reactivex.Flowable<DealEntitiesResult>> {

    public final DealEntitiesRepository repository;

    public EntitiesLoadFunction(DealEntitiesRepository repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public final io.reactivex.Flowable<DealEntitiesResult> invoke(DealsLoaderParams params) {
        // Null params are rejected before any query is built.
        Intrinsics.checkNotNullParameter(params, "params");
        return repository.loadEntities(params);
    }
}
