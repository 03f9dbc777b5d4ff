/*
 * Turns the latest list of working lists into a holder stream for one identifier. If a matching
 * working list is found, each spec the loader's provider emits for it is mapped to an
 * AvailableQuadeNex. If none matches, NotFound is emitted once. WorkingListViewDataLoader runs
 * this inside switchMap, so each new list restarts the lookup.
 */
package app.dataset;

import app.adapters.LambdaAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import rx.Observable;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.working.WorkingListIdentifier;
import java.util.List;
import rx.internal.util.ScalarSynchronousObservable;

public final class WorkingListLookup extends Lambda<Observable<? extends DataSetHolder>> implements Function1<List<? extends WorkingList>, Observable<? extends DataSetHolder>> {
    public final WorkingListIdentifier.ProperWorkingListIdentifier identifier;

    public final WorkingListViewDataLoader loader;

    public WorkingListLookup(WorkingListIdentifier.ProperWorkingListIdentifier identifier, WorkingListViewDataLoader loader) {
        super(1);
        this.identifier = identifier;
        this.loader = loader;
    }

    @Override
    public final Observable<? extends DataSetHolder> invoke(List<? extends WorkingList> solleVio) {
        Intrinsics.checkNotNull(solleVio);
        // Null when no entry matches the identifier, which leads to NotFound below.
        WorkingList workingList = WorkingListFinder.findWorkingList(solleVio, this.identifier);
        if (workingList != null) {
            return (this.loader.currentQuadeNexProvider.observe(workingList)).map(new LambdaAdapter(0, SpecToViewDataMapper.INSTANCE));
        }
        // Emits NotFound synchronously once on subscription, then completes.
        return ScalarSynchronousObservable.create(DataSetHolder.NotFound.INSTANCE);
    }
}
