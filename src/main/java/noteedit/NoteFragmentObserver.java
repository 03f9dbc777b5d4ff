/*
 * One consumer class serves three subscriptions of a notes list fragment, chosen by the branch
 * number given to the constructor. Branch 0 takes a pair of booleans and sets or clears the
 * adapter's propagation scope filter. Branch 1 takes a pair of booleans that show or hide the
 * filter icon and mark it activated. Any other branch renders view states: it shows loading for
 * the initial state and gives the adapter notes, tags and section headers for a finished state.
 * Reading an unset fragment field throws instead of skipping the update.
 */
package noteedit;

import android.util.SparseArray;
import android.view.View;

import com.selratia.base.adapter.NoteRecyclerListAdapter;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.details.PropagationScopeController;
import com.selratia.base.util.RecencyCache;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

import java.util.List;

import app.notes.Note;

import kotlin.jvm.internal.Intrinsics;

public final class NoteFragmentObserver implements Consumer {
    /**
     * Selects the case in accept. Branches 0 and 1 expect a pair of booleans; any other value
     * expects a ViewState.
     */
    public final int branch;
    public final NotesListFragment fragment;

    public NoteFragmentObserver(final NotesListFragment notesListFragment, final int operation) {
        this.branch = operation;
        this.fragment = notesListFragment;
    }

    @Override
    public final void accept(final Object o) {
        switch(this.branch) {
            case 0:
                final Pair r0 = (Pair)o;
                final NotesListFragment f = this.fragment;
                Intrinsics.checkNotNullParameter(f, "this$0");
                final boolean b = (Boolean) r0.getFirst();
                final boolean b2 = (Boolean) r0.getSecond();
                // The filter is removed from the adapter only when both flags are false; if either
                // flag is true, the fragment's scope filter is installed.
                if(!b && !b2) {
                    final NoteRecyclerListAdapter adapter = f.getAdapter();
                    adapter.dummyField = null;
                    adapter.notifyDataSetChanged();
                }
                else {
                    final NoteRecyclerListAdapter adapter2 = f.getAdapter();
                    final PropagationScopeController propagationScopeFilter = f.propagationScopeFilter;
                    if(propagationScopeFilter != null) {
                        adapter2.dummyField = propagationScopeFilter;
                        // Each change redraws the whole list.
                        adapter2.notifyDataSetChanged();
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("propagationScopeFilter");
                        throw null;
                    }
                }
                return;
            case 1:
                final Pair r2 = (Pair)o;
                final NotesListFragment f2 = this.fragment;
                Intrinsics.checkNotNullParameter(f2, "this$0");
                final Object first2 = r2.getFirst();
                final boolean b3 = (Boolean) first2;
                final boolean b4 = (Boolean) r2.getSecond();
                final View filterIcon = f2.filterIcon;
                if(filterIcon != null) {
                    int visibility;
                    // Example: the pair (true, false) shows the icon as VISIBLE (0) without
                    // activating it, and any pair starting with false hides it as GONE (8).
                    if(b3) {
                        visibility = 0;
                    }
                    else {
                        visibility = 8;
                    }
                    filterIcon.setVisibility(visibility);
                    final View filterIcon2 = f2.filterIcon;
                    if(filterIcon2 != null) {
                        filterIcon2.setActivated(b4);
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("filterIcon");
                        throw null;
                    }
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("filterIcon");
                    throw null;
                }
                return;
            default:
                final NotesListFragment.ViewState loadingNotesState = (NotesListFragment.ViewState)o;
                final NotesListFragment f3 = this.fragment;
                Intrinsics.checkNotNullParameter(f3, "this$0");
                Intrinsics.checkNotNullParameter(loadingNotesState, "loadingNotesState");
                // The initial state only turns on loading and copies into the empty view whether
                // the scope filter is active.
                if(loadingNotesState.equals(NotesListFragment.ViewState.Initial.INSTANCE)) {
                    f3.getEmptyHelper().setLoading(true);
                    final EmptyViewController emptyHelper = f3.getEmptyHelper();
                    final PropagationScopeController propagationScopeFilter2 = f3.propagationScopeFilter;
                    if(propagationScopeFilter2 != null) {
                        emptyHelper.setFilterVisible(propagationScopeFilter2.isActive());
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("propagationScopeFilter");
                        throw null;
                    }
                }
                else if(loadingNotesState instanceof NotesListFragment.ViewState.Done) {
                    f3.getEmptyHelper().setLoading(false);
                    final NotesListFragment.ViewState.Done r3 = (NotesListFragment.ViewState.Done)loadingNotesState;
                    final NoteRecyclerListAdapter adapter3 = f3.getAdapter();
                    // Tells the adapter whether any notes exist at all, regardless of filters.
                    adapter3.loaded = r3.hasAnyNotes;
                    final List visibleNotes = r3.visibleNotes;
                    adapter3.notes = visibleNotes;
                    adapter3.tagsByNoteId = r3.noteTags;
                    // When there are notes, the cache timestamp is set to now before the notes are
                    // grouped into header sections. An empty list gets an empty header map.
                    if(visibleNotes.size() > 0) {
                        final List<Note> notes = adapter3.notes;
                        final RecencyCache noteCache = adapter3.noteCache;
                        noteCache.lastUpdated.setMillis(System.currentTimeMillis());
                        adapter3.headerTimes = noteCache.cache.groupIntoSections(notes);
                    }
                    else {
                        adapter3.headerTimes = new SparseArray();
                    }
                    adapter3.notifyDataSetChanged();
                }
                return;
        }
    }
}
