/*
 * Turns the contact rows from a SmartListSource into a status breakdown plus a summary of
 * actionable items, once for each list the source emits. For each list it counts all rows, the
 * rows whose customer status is not NONE and the rows whose prospect status is not NONE. It then
 * gathers the non-null actionable items of the same rows into one summary.
 */
package smartlist.loader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.hybrid2.ActionableItems;
import app.hybrid2.ApiResponse;
import app.hybrid2.CentersRequest;
import app.hybrid2.DataWithActionableItems;
import app.hybrid2.EntityActionableItems;
import app.hybrid2.RemoteSource;
import app.hybrid2.RequestListConverter;
import app.hybrid2.SourcedData;
import app.locationpicker3.MapFunctionAdapter;

import com.selratia.base.ui.ixtabex.IxtaBexStats;

import contacts2.AccountState;
import contacts2.CustomerStatus;
import contacts2.ProspectStatus;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public final class IxtaBexCountsLoader implements RemoteSource<IxtaBexStats.ContactStatusBreakdown> {

    public final SmartListSource source;

    public IxtaBexCountsLoader(SmartListSource source) {
        this.source = source;
    }

    @Override
    public final Observable<SourcedData<IxtaBexStats.ContactStatusBreakdown>> fetch(CentersRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Each emission from the source becomes one SourcedData; map passes errors and completion
        // through unchanged.
        Observable observableA = this.source.load(request);
        // Counts all contacts and those with a customer or prospect status set
        final class CountsMapper extends Lambda implements Function1 {
            public CountsMapper() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                List list = (List) obj;
                ApiResponse.UnknownApiResponse remote = ApiResponse.UnknownApiResponse.INSTANCE;
                // A null list throws here, before any counting.
                Intrinsics.checkNotNull(list);
                IxtaBexCountsLoader.this.getClass();
                Iterable iterable = (Iterable) list;
                long total = 0L;
                long withCustomerStatus = 0L;
                long withProspectStatus = 0L;
                // Counting happens in one pass, so a row with both statuses set counts in both
                // columns. For example, rows with both statuses set, only the prospect status set,
                // and neither set give total 3, customer 1 and prospect 2.
                for (DataWithActionableItems item : (Iterable<DataWithActionableItems>) iterable) {
                    total += 1L;
                    AccountState accountState = (AccountState) item.data;
                    // A row whose data is null throws here.
                    Intrinsics.checkNotNullParameter(accountState, "<this>");
                    if (accountState.getCustomerStatus() != CustomerStatus.NONE) {
                        withCustomerStatus += 1L;
                    }
                    AccountState accountState2 = (AccountState) item.data;
                    Intrinsics.checkNotNullParameter(accountState2, "<this>");
                    if (accountState2.getProspectStatus() != ProspectStatus.NONE) {
                        withProspectStatus += 1L;
                    }
                }
                IxtaBexStats.ContactStatusBreakdown contactStatusBreakdown = new IxtaBexStats.ContactStatusBreakdown(total,
                        withCustomerStatus, withProspectStatus);
                ArrayList entityItemsList = new ArrayList<>();
                // A second pass goes over the same list. Rows without actionable items add
                // nothing, so an empty list gives zero counts and a summary built from an empty
                // list.
                for (DataWithActionableItems item : (Iterable<DataWithActionableItems>) iterable) {
                    EntityActionableItems entityActionableItems = item.actionableItems;
                    if (entityActionableItems != null) {
                        entityItemsList.add(entityActionableItems);
                    }
                }
                ActionableItems actionableItems = RequestListConverter.buildSummary(entityItemsList);
                // Always reported with the unknown (not cached) response, regardless of where the list came
                // from.
                return new SourcedData<>(remote, contactStatusBreakdown, actionableItems);
            }
        }
        CountsMapper countsMapper = new CountsMapper();
        // The counts and summary are rebuilt in full for every list emitted, with no state kept
        // between emissions.
        return observableA.map(new MapFunctionAdapter(23, countsMapper));
    }

}
