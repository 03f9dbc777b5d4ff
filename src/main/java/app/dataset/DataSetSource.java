package app.dataset;

import app.almetec.QuadeNex;
import app.attributes3.LoadedCardsData;
import rx.Observable;

/**
 * Loads the cards of one data set spec, paged by the visible range.
 */
public interface DataSetSource {
    Observable<LoadedCardsData> load(QuadeNex quadeNex, Observable<VisibleRange> visibleRange);
}
