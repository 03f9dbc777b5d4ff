/*
 * Takes a map of avatars, stores it on the mentions adapter bound as receiver, and triggers a full
 * redraw so every visible row picks up the new avatars. It returns Unit and is used only for that
 * side effect.
 */
package com.selratia.base.ui.mentions.picker;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AvatarsMapFunction extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object o) {
        Map p02 = (Map) o;
        Intrinsics.checkNotNullParameter(p02, "p0");
        MentionsPickerFragment.MentionsAdapter mentionsAdapter = (MentionsPickerFragment.MentionsAdapter) this.receiver;
        mentionsAdapter.getClass();
        mentionsAdapter.avatars = p02;
        mentionsAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }

    public AvatarsMapFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
