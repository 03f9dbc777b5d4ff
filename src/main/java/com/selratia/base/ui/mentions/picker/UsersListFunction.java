/*
 * Takes the list of matching users, assigns it to the mentions adapter bound as receiver, and
 * redraws the whole list. Together with the avatars callback, each of the two data sets refreshes
 * the adapter on its own.
 */
package com.selratia.base.ui.mentions.picker;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class UsersListFunction extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object o) {
        List p02 = (List) o;
        Intrinsics.checkNotNullParameter(p02, "p0");
        MentionsPickerFragment.MentionsAdapter mentionsAdapter = (MentionsPickerFragment.MentionsAdapter) this.receiver;
        mentionsAdapter.getClass();
        mentionsAdapter.users = p02;
        mentionsAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }

    public UsersListFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
