/*
 * Captures the NoteEditFragment to inject and, once seeded, builds the injector with a new
 * NoteEditModule.
 */
package com.selratia.base;

import com.selratia.base.ui.notes.NoteEditFragment;
import com.selratia.base.ui.notes.edit.NoteEditModule;
import dagger.android.AndroidInjector;
import app.notes.mentions.NoteEditInjectorBuilder;

import java.util.Objects;

public final class NoteEditSubcomponentBuilder extends NoteEditInjectorBuilder {

    public NoteEditFragment fragment;

    public final ApplicationComponentImpl appComponent;

    public NoteEditSubcomponentBuilder(ApplicationComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void seedInstance(NoteEditFragment fragm) {
        final NoteEditFragment frag = fragm;
        Objects.requireNonNull(frag);
        this.fragment = frag;
    }

    @Override
    public final AndroidInjector build() {
        // seedInstance has to run first: fragment stays null until then, and build hands it to
        // requireSet and CachedFetcher.
        fn.Preconditions.requireSet(NoteEditFragment.class, this.fragment);
        NoteEditModule module = new NoteEditModule();
        return new CachedFetcher(appComponent, module, this.fragment, 0);
    }

}
