/*
 * Supplies a fragment's LoaderManager on demand, as a no-argument function wrapped around the
 * fragment given at construction.
 */
package com.selratia.base.ui.notes.edit;

import androidx.loader.app.LoaderManager;

import com.selratia.base.ui.notes.NoteEditFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoaderManagerProvider extends Lambda implements Function0 {

    public final NoteEditFragment fragment;

    public LoaderManagerProvider(NoteEditFragment noteEditFragment) {
        super(0);
        this.fragment = noteEditFragment;
    }

    @Override
    public final Object invoke() {
        LoaderManager loaderManager = this.fragment.getLoaderManager();
        // The manager is looked up on each invoke rather than cached. If the fragment returns
        // null, this check throws instead of passing null on.
        Intrinsics.checkNotNullExpressionValue(loaderManager, "getLoaderManager(...)");
        return loaderManager;
    }
}
