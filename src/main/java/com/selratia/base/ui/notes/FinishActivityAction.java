/*
 * A Kotlin function-reference object that takes no arguments and finishes the activity hosting the
 * NoteEditFragment stored as its receiver.
 */
package com.selratia.base.ui.notes;

import kotlin.jvm.internal.FunctionReference;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class FinishActivityAction extends FunctionReference implements Function0 {
    @Override
    public final Object invoke() {
        ((NoteEditFragment) this.receiver).requireActivity().finish();
        return Unit.INSTANCE;
    }

    /**
     * The arguments go straight to FunctionReference; invoke casts the receiver to
     * NoteEditFragment.
     */
    public FinishActivityAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
