/*
 * A one-argument Kotlin lambda that takes the fragment's Mode, checks that it is not null, and
 * starts the hosting activity's back-press handling.
 */
package com.selratia.base.ui.notes;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoteBackPressedAction extends Lambda implements Function1 {
    public final NoteEditFragment fragment;

    public NoteBackPressedAction(NoteEditFragment noteEditFragment) {
        super(1);
        this.fragment = noteEditFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The mode is only cast and null-checked; its value does not change what happens next.
        Intrinsics.checkNotNullParameter((NoteEditFragment.Mode) obj, "it");
        this.fragment.requireActivity().onBackPressed();
        return Unit.INSTANCE;
    }
}
