/*
 * Shared one-argument function that rejects a null argument, ignores its Unit input and always
 * returns ManageAction.DiscardAction; ManageWorkingListBarController applies it to cancelButton
 * clicks.
 */
package app.workinglist2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.filtering3.ManageAction;

public final class CancelActionMapper extends Lambda implements Function1 {
    public static final CancelActionMapper instance = new CancelActionMapper(1);

    @Override // Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        return ManageAction.DiscardAction.INSTANCE;
    }

    public CancelActionMapper(int arity) {
        super(arity);
    }
}
