/*
 * Exposes a stream of filter operations that consumers subscribe to.
 */
package app.deals.stages;

import rx.Observable;
import com.selratia.base.telderen.Operation;

public interface FiltersProvider {
    Observable<Operation> getFilters();
}
