/*
 * Chooses where cards come from for a spec. The resolver emits data-set modes over time, and each
 * mode switches loading to the local paginated loader, the hybrid smart-list repository or the
 * remote factory. Because switchMap is used, a new mode unsubscribes the previous source's stream,
 * so only the latest mode's cards reach subscribers. All three sources get the same spec and
 * visible-range stream.
 */
package app.dataset;

import app.attributes3.LoadedCardsData;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import app.hybrid.smartlists.HybridSmartListRepository;
import app.syrifen.PaginatedCardLoader;
import rx.Observable;
import app.almetec.QuadeNex;
import kotlin.NoWhenBranchMatchedException;

public final class ModeRoutingDataSetSource implements DataSetSource {

    public final CardDataSetFactory remoteDataSource;

    public final PaginatedCardLoader localDataSource;

    public final HybridSmartListRepository hybridDataSource;

    public final QuadeNexResolver specResolver;

    public ModeRoutingDataSetSource(CardDataSetFactory remoteDataSource,
                                    PaginatedCardLoader localDataSource,
                                    HybridSmartListRepository hybridDataSource,
                                    QuadeNexResolver specResolver) {
        // Only the local source is null-checked; the other three dependencies are stored without a
        // check.
        Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
        this.remoteDataSource = remoteDataSource;
        this.localDataSource = localDataSource;
        this.hybridDataSource = hybridDataSource;
        this.specResolver = specResolver;
    }

    @Override
    public final Observable<LoadedCardsData> load(QuadeNex quadeNex,
                                                  Observable<VisibleRange> visibleRange) {
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        Observable<DataSetMode> modes = this.specResolver.resolveMode(quadeNex);
        // The visible range (the pager's page requests) is passed on as is.
        Observable scalarRange = (Observable) visibleRange;
        return modes.switchMap(new Function1<DataSetMode, Observable<LoadedCardsData>>() {
            @Override
            public final Observable<LoadedCardsData> invoke(DataSetMode dataSetMode) {
                DataSetMode mode = dataSetMode;
                Intrinsics.checkNotNullParameter(mode, "mode");
                // Routing goes by ordinal, so the order of the DataSetMode constants matters: 0 is
                // local, 1 hybrid, 2 remote. Reordering them would send specs to a different
                // source, and a fourth constant ends in NoWhenBranchMatchedException.
                int ordinal = mode.ordinal();
                Observable range = scalarRange;
                QuadeNex spec = quadeNex;
                ModeRoutingDataSetSource modeRoutingDataSetSource = ModeRoutingDataSetSource.this;
                if (ordinal == 0) {
                    return modeRoutingDataSetSource.localDataSource.load(spec, range);
                }
                if (ordinal == 1) {
                    // The hybrid call passes true as its third argument on every load.
                    return modeRoutingDataSetSource.hybridDataSource.loadCards(spec, range, true);
                }
                if (ordinal == 2) {
                    return modeRoutingDataSetSource.remoteDataSource.create(spec, range);
                }
                throw new NoWhenBranchMatchedException();
            }
        }::invoke);
    }
}
