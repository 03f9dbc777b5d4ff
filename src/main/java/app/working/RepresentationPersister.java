/*
 * Saves the selected representation of a working list. Each state received is turned into a
 * local-id key for its list, and its current representation is stored under that key. The store is
 * reached through the presenter's factory, then its interactor and repository.
 */
package app.working;

import app.lambdas.WorkingListRepository;
import app.lambdas.WorkingListInteractor;
import app.lambdas.WorkingListKey;
import app.lambdas.WorkingListPresenterFactory;
import app.working.representation.ListDataSource;
import app.working.representation.RepresentationState;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.selratia.base.ui.working.WorkingListIdentifierKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RepresentationPersister extends Lambda implements Function1 {

    public final EmailTemplateOptions presenter;

    public RepresentationPersister(EmailTemplateOptions emailTemplateOptions) {
        super(1);
        this.presenter = emailTemplateOptions;
    }

    @Override
    public final Object invoke(Object obj) {
        RepresentationState.WorkingListWithRepresentations workingListWithRepresentations = (RepresentationState.WorkingListWithRepresentations) obj;
        WorkingListPresenterFactory workingListPresenterFactory = this.presenter.presenterFactory;
        // A null state fails here, before any lookup.
        Intrinsics.checkNotNull(workingListWithRepresentations);
        WorkingListInteractor workingListInteractor = workingListPresenterFactory.interactor;
        // The list is converted to its proper identifier first, because the key needs that
        // identifier's id.
        WorkingListIdentifier.ProperWorkingListIdentifier properWorkingListIdentifier = WorkingListIdentifierKt.toProperWorkingListIdentifier(workingListWithRepresentations.workingList);
        WorkingListRepository representationRepository = workingListInteractor.repository;
        ListDataSource listDataSource = workingListWithRepresentations.representation;
        Intrinsics.checkNotNullParameter(listDataSource, "representation");
        // The key wraps the identifier's id as a LocalId, so the store is addressed by local id
        // rather than by the list object.
        WorkingListKey.LocalId key = new WorkingListKey.LocalId(properWorkingListIdentifier.getId());
        representationRepository.representationStore.save(key, listDataSource);
        return Unit.INSTANCE;
    }
}
