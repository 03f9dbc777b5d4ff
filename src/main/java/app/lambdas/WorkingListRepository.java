/*
 * Groups the representation store, the default representation source and the
 * allowed-representation provider. WorkingListLoader reads representationStore's preferences
 * directly to observe a chosen list's saved representation.
 */
package app.lambdas;

public final class WorkingListRepository implements CursorReader {
    public final RepresentationProvider allowedRepresentations;
    public final DefaultRepresentationSource defaultRepresentation;
    public final PreferenceRepresentationStore representationStore;

    public WorkingListRepository(PreferenceRepresentationStore preferenceRepresentationStore, DefaultRepresentationSource defaultRepresentationSource, RepresentationProvider representationProvider) {
        this.representationStore = preferenceRepresentationStore;
        this.defaultRepresentation = defaultRepresentationSource;
        this.allowedRepresentations = representationProvider;
    }
}
