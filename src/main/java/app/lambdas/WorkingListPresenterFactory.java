/*
 * Holds an interactor, a WorkingListWriter and a DraftRestoreModeFactory as a
 * RepresentationMarker; the constructor only stores them and checks none for null.
 */
package app.lambdas;

import app.attributes3.WorkingListWriter;
import app.working.DraftRestoreModeFactory;
import app.working.representation.RepresentationMarker;

public final class WorkingListPresenterFactory implements RepresentationMarker {
    public final WorkingListWriter fetcher;
    public final DraftRestoreModeFactory store;
    public final WorkingListInteractor interactor;

    public WorkingListPresenterFactory(WorkingListInteractor workingListInteractor, WorkingListWriter workingListWriter, DraftRestoreModeFactory draftRestoreModeFactory) {
        this.interactor = workingListInteractor;
        this.fetcher = workingListWriter;
        this.store = draftRestoreModeFactory;
    }
}
