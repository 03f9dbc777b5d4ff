/*
 * Builds the data-set holder stream for the current working-list identifier, read on each fetch
 * call. A proper identifier leads to the card source's working lists, each emission switched
 * through WorkingListLookup, which in turn reads this loader's spec provider. An ad hoc identifier
 * needs no lookup: it yields one AvailableQuadeNex built from the identifier's entity type with
 * empty lists.
 */
package app.dataset;

import app.attributes3.CardsSource;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import app.deals.stages.WorkingListSource;
import rx.Observable;
import app.almetec.QuadeNex;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.ui.working.WorkingListIdentifier;
import kotlin.NoWhenBranchMatchedException;
import rx.internal.util.ScalarSynchronousObservable;

public final class WorkingListViewDataLoader implements QuadeNexStateFetcher {

    public final WorkingListSource identifierSource;

    public final CardsSource workingListFetcher;

    public final app.lambdas.WorkingListSource currentQuadeNexProvider;

    public WorkingListViewDataLoader(WorkingListSource identifierSource,
                                     CardsSource workingListFetcher,
                                     app.lambdas.WorkingListSource provider) {
        // The identifier source is stored without a null check.
        Intrinsics.checkNotNullParameter(workingListFetcher, "workingListFetcher");
        Intrinsics.checkNotNullParameter(provider, "currentQuadeNexProvider");
        this.identifierSource = identifierSource;
        this.workingListFetcher = workingListFetcher;
        this.currentQuadeNexProvider = provider;
    }

    @Override
    public final Observable<DataSetHolder> fetch() {
        // The identifier is read when fetch is called, not on each subscription, so a later
        // identifier change needs a new fetch.
        WorkingListIdentifier workingListIdentifier = this.identifierSource.getWorkingListIdentifier();
        if (workingListIdentifier instanceof WorkingListIdentifier.ProperWorkingListIdentifier) {
            return this.workingListFetcher.getCards()
                    .switchMap(new WorkingListLookup((WorkingListIdentifier.ProperWorkingListIdentifier) workingListIdentifier, this)::invoke);
        }
        // An identifier that is neither proper nor ad hoc ends in NoWhenBranchMatchedException.
        if (!(workingListIdentifier instanceof WorkingListIdentifier.AdHocWorkingListIdentifier)) {
            throw new NoWhenBranchMatchedException();
        }
        EmptyList emptyList = EmptyList.INSTANCE;
        // The spec is built from the entity type turned into a filterable model, the empty list in
        // both list slots, NoOp and two nulls; it is emitted once.
        return ScalarSynchronousObservable.create(new DataSetHolder.AvailableQuadeNex(new QuadeNex(EntityTypeKt.toFilterableModel(((WorkingListIdentifier.AdHocWorkingListIdentifier) workingListIdentifier).getEntityType()), emptyList, emptyList, NoOp.INSTANCE, null, null, 112)));
    }
}
