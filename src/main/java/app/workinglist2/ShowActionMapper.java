package app.workinglist2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.filtering3.ManageAction;

/**
 * Despite its name, maps each show click to the save action.
 */
public final class ShowActionMapper extends Lambda implements Function1 {
    public static final ShowActionMapper instance = new ShowActionMapper(1);

    @Override // Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        return ManageAction.SaveAction.INSTANCE;
    }

    public ShowActionMapper(int arity) {
        super(arity);
    }
}
