/*
 * Rx Consumer shared by two NoteFiltersActivity subscriptions, told apart by id. Id 0 renders an
 * incoming TagsViewState, and any other id forwards a NoteFilterViewAction to the view model.
 * Together they carry state to the screen and screen actions back to the reducer.
 */
package app.notes.filters;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.ui.notes.notefilters.NoteFiltersActivity;

public final class NoteFiltersConsumer implements io.reactivex.functions.Consumer {

    public final int id;

    public final NoteFiltersActivity activity;

    public NoteFiltersConsumer(NoteFiltersActivity noteFiltersActivity, int id) {
        this.id = id;
        this.activity = noteFiltersActivity;
    }

    @Override
    public final void accept(Object obj) {
        NoteFiltersActivity noteFiltersActivity = this.activity;
        // Every id other than 0 takes the forwarding branch, so each instance must be subscribed
        // to the stream whose type its id expects, or the cast fails.
        switch (this.id) {
            case 0:
                {
                    TagsViewState state = (TagsViewState) obj;
                    int defaultFlags = NoteFiltersActivity.$stable;
                    Intrinsics.checkNotNullParameter(noteFiltersActivity, "this$0");
                    NoteFiltersRecyclerView noteFiltersRecyclerView = noteFiltersActivity.view;
                    // If the activity's view is still unset, this throws
                    // UninitializedPropertyAccessException naming "view" rather than failing later
                    // on null.
                    if (noteFiltersRecyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    Intrinsics.checkNotNull(state);
                    // Rendering is left to the epoxy controller, which receives the whole state
                    // each time.
                    noteFiltersRecyclerView.epoxyController.setViewState(state);
                    return;
                }
            default:
                {
                    NoteFilterViewAction it = (NoteFilterViewAction) obj;
                    int defaultFlags = NoteFiltersActivity.$stable;
                    Intrinsics.checkNotNullParameter(noteFiltersActivity, "this$0");
                    // The view model is fetched through viewModel.getValue() on every action
                    // instead of being held here.
                    NoteFiltersViewModel viewModel = (NoteFiltersViewModel) noteFiltersActivity.viewModel.getValue();
                    Intrinsics.checkNotNull(it);
                    // A PublishProcessor delivers only to its current subscribers, so an action
                    // sent while nothing is subscribed is lost.
                    viewModel.viewActions.onNext(it);
                    return;
                }
        }
    }
}
