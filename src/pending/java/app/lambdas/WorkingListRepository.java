package app.lambdas;

/**
 * Where a working list's representation comes from (written from its callers, the working list
 * screen's injector, its representation persister and the representation choice): the store of
 * each list's chosen representation, the default representation, and the representations each
 * entity type allows.
 */
public final class WorkingListRepository {
    public final RepresentationStore representationStore;
    public final DefaultRepresentationSource defaultRepresentation;
    public final RepresentationProvider allowedRepresentations;

    public WorkingListRepository(RepresentationStore representationStore, DefaultRepresentationSource defaultRepresentation,
            RepresentationProvider allowedRepresentations) {
        this.representationStore = representationStore;
        this.defaultRepresentation = defaultRepresentation;
        this.allowedRepresentations = allowedRepresentations;
    }
}
