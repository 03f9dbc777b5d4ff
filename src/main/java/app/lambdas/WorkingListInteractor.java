/*
 * Bundles what WorkingListLoader and WorkingListResultMapper need to pick and present a working
 * list: the repository, identifier store, representation provider and card source. The entity type
 * is taken once from the provider at construction and stays fixed for the interactor's life.
 */
package app.lambdas;

import com.selratia.base.api.model.EntityType;

import app.attributes3.CardsSource;
import kotlin.jvm.internal.Intrinsics;
import app.working.representation.ActivityEntityTypeProvider;

public final class WorkingListInteractor implements Tag {
    public final EntityType entityType;
    public final WorkingListIdentifierStore identifiers;
    public final RepresentationProvider representations;
    public final WorkingListRepository repository;
    public final CardsSource solleVioFetcher;

    public WorkingListInteractor(WorkingListRepository workingListRepository, WorkingListIdentifierStore workingListIdentifierStore, MentionPickerDialog mentionPickerDialog, CardsSource cardsSource, RepresentationProvider representationProvider, ActivityEntityTypeProvider activityEntityTypeProvider) {
        // Only the card source is null-checked here, and the constructor throws if it is null.
        Intrinsics.checkNotNullParameter(cardsSource, "solleVioFetcher");
        this.repository = workingListRepository;
        this.identifiers = workingListIdentifierStore;
        this.solleVioFetcher = cardsSource;
        this.representations = representationProvider;
        this.entityType = activityEntityTypeProvider.getEntityType();
    }
}
