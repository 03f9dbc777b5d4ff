package app.notes.mentions;

import com.selratia.base.ui.notes.NoteEditFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger Android injector builder for NoteEditFragment, with no members of its own.
 */
public abstract class NoteEditInjectorBuilder extends AndroidInjector.Builder<NoteEditFragment> {
}
