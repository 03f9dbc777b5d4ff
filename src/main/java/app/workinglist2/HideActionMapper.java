/*
 * Shared one-argument function that rejects a null argument, ignores its Unit input and always
 * returns ManageAction.SaveAsSmartListAction; ManageWorkingListBarController applies it to
 * hideButton clicks.
 */
package app.workinglist2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.filtering3.ManageAction;

public final class HideActionMapper extends Lambda implements Function1 {
    public static final HideActionMapper instance = new HideActionMapper(1);

    @Override // Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        return ManageAction.SaveAsSmartListAction.INSTANCE;
    }

    public HideActionMapper(int arity) {
        super(arity);
    }
}
