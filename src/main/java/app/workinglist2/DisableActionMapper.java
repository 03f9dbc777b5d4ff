/*
 * Shared one-argument function that rejects a null argument, ignores its Unit input and always
 * returns ManageAction.SaveAsAction; ManageWorkingListBarController applies it to disableButton
 * clicks.
 */
package app.workinglist2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.filtering3.ManageAction;

public final class DisableActionMapper extends Lambda implements Function1 {
    public static final DisableActionMapper instance = new DisableActionMapper(1);

    @Override // Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        return ManageAction.SaveAsAction.INSTANCE;
    }

    public DisableActionMapper(int arity) {
        super(arity);
    }
}
