package app.workinglist2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.filtering3.ManageAction;

/**
 * Despite its name, maps each save click to the delete action.
 */
public final class SaveActionMapper extends Lambda implements Function1 {
    public static final SaveActionMapper instance = new SaveActionMapper(1);

    @Override // Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        return ManageAction.DeleteAction.INSTANCE;
    }

    public SaveActionMapper(int arity) {
        super(arity);
    }
}
