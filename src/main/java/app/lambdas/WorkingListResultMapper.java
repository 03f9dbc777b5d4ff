/*
 * Turns each resolved representation for one chosen list into a WorkingListWithRepresentations
 * state. The allowed representations are looked up on every emission from the list's own entity
 * type, so a change in maps consent shows up with the next value.
 */
package app.lambdas;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.working.WorkingListIdentifier;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.working.representation.ListDataSource;
import app.working.representation.RepresentationState;
import kotlin.jvm.functions.Function1;

public final class WorkingListResultMapper extends Lambda implements Function1 {
    public final WorkingListIdentifier identifier;
    public final WorkingList workingList;
    public final WorkingListInteractor interactor;

    public WorkingListResultMapper(WorkingListInteractor workingListInteractor, WorkingList workingList, WorkingListIdentifier workingListIdentifier) {
        super(1);
        this.interactor = workingListInteractor;
        this.workingList = workingList;
        this.identifier = workingListIdentifier;
    }

    @Override
    public final Object invoke(Object value) {
        ListDataSource newListDataSource = (ListDataSource) value;
        List<ListDataSource> representations = this.interactor.representations.getRepresentations(this.workingList.getEntityType());
        // A null representation throws here, while a null identifier is passed through as is.
        Intrinsics.checkNotNull(newListDataSource);
        return new RepresentationState.WorkingListWithRepresentations(this.workingList, newListDataSource, this.identifier, representations);
    }
}
