/*
 * Contract for streams of deal value summaries: by deal ids within a time period, plainly or
 * filtered, or by a collection of stage ids.
 */
package app.today.widget;

import app.content.sources.TimePeriod;
import rx.Observable;
import com.selratia.base.util.DealsValueSummary;
import java.util.Collection;

public interface ItemsLoader {
    Observable<DealsValueSummary> fetchByIds(Collection<Long> deals, TimePeriod period);

    Observable<DealsValueSummary> fetchByIdsFiltered(Collection<Long> deals, TimePeriod period);

    Observable<DealsValueSummary> fetchIds(Collection<Long> stageIds);
}
