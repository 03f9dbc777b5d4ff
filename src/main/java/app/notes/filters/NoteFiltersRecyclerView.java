/*
 * Inflates the recycler layout into root and wires its RecyclerView to the epoxy controller's
 * adapter; the controller is kept so that NoteFiltersConsumer can push new states to it.
 */
package app.notes.filters;

import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.ui.notes.notefilters.NoteFiltersActivity;
import com.selratia.base.ui.notes.notefilters.epoxy.NoteFiltersEpoxyController;

public final class NoteFiltersRecyclerView {

    public final NoteFiltersEpoxyController epoxyController;

    public NoteFiltersRecyclerView(NoteFiltersEpoxyController noteFiltersEpoxyController, NoteFiltersActivity activity, ViewGroup root) {
        Intrinsics.checkNotNullParameter(noteFiltersEpoxyController, "epoxyController");
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.epoxyController = noteFiltersEpoxyController;
        // Inflating with attachToRoot true returns root, so the RecyclerView is then found by id
        // inside it.
        RecyclerView recyclerView = (RecyclerView) activity.getLayoutInflater()
                .inflate(R.layout.recycler_view_layout, root, true).findViewById(R.id.recycler_view);
        // A vertical list in normal order, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(noteFiltersEpoxyController.getAdapter());
        // With no item animator, changes from a new state appear without animation.
        recyclerView.setItemAnimator(null);
    }
}
