package app.dataset;

import app.attributes3.LoadedCardsData;
import app.almetec.QuadeNex;
import rx.Observable;
import app.hybrid.smartlists.HybridSmartListRepository;
import app.syrifen.FilterableIdsSource;
import app.syrifen.PaginatedCardLoader;

/**
 * The remote card source of ModeRoutingDataSetSource, built from the local loader, the hybrid
 * repository, the server ids of local data and a sorter.
 */
public final class CardDataSetFactory {

    /**
     * Callers read it into a local that they never use; it holds no data.
     */
    public static final Object EMPTY = new Object();

    public static final Object DEFAULT = EMPTY;

    public static final Object placeholder = EMPTY;

    public final PaginatedCardLoader localLoader;

    public final HybridSmartListRepository hybridRepository;

    public final FilterableIdsSource serverIdsForLocalData;

    public final DataSetSorter sorter;

    public CardDataSetFactory(PaginatedCardLoader localLoader, HybridSmartListRepository hybridRepository,
                              FilterableIdsSource serverIdsForLocalData, DataSetSorter sorter) {
        this.localLoader = localLoader;
        this.hybridRepository = hybridRepository;
        this.serverIdsForLocalData = serverIdsForLocalData;
        this.sorter = sorter;
    }

    /**
     * The cards of the spec as the server gives them, through the hybrid repository, for the pages
     * that the visible range asks for; the repository's sorter orders each page by the spec.
     */
    public final Observable<LoadedCardsData> create(QuadeNex quadeNex, Observable<VisibleRange> visibleRange) {
        return this.hybridRepository.loadCards(quadeNex, visibleRange, true);
    }
}
