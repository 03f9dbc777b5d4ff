package dataset;

import app.almetec.QuadeNex;
import app.dataset.RefreshSignal;
import app.dataset.VisibleRange;

/**
 * Source of the cards data set for a list spec: loads the pages the pager asks for and reloads
 * when the refresh signal fires.
 */
public interface DataSetCache {
    rx.Observable get(QuadeNex spec, rx.Observable<VisibleRange> pageRequests, RefreshSignal refreshClicks);
}
