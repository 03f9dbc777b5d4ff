package smartlist.loader;

import app.hybrid2.CentersRequest;
import app.hybrid2.DataWithActionableItems;

import contacts2.AccountState;

import java.util.List;

import rx.Observable;

/**
 * Source of contact rows with actionable items for a request; IxtaBexCountsLoader reduces
 * its output to counts.
 */
public interface SmartListSource {
    Observable<List<DataWithActionableItems<AccountState>>> load(CentersRequest centersRequest);
}
