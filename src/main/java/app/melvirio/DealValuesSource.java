/*
 * Contract for a stream of deal values, each paired with its actionable items, for a centers
 * request.
 */
package app.melvirio;

import app.hybrid2.CentersRequest;
import app.hybrid2.DataWithActionableItems;
import rx.Observable;

import java.math.BigDecimal;
import java.util.List;

public interface DealValuesSource {
	Observable<List<DataWithActionableItems<BigDecimal>>> getDealValues(CentersRequest centersRequest);
}
