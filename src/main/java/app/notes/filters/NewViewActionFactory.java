/*
 * Function reference that wraps a NoteFilterViewAction in NoteFilterAction.NewViewAction, so
 * screen actions can join the reducer's event stream.
 */
package app.notes.filters;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NewViewActionFactory extends FunctionReferenceImpl implements Function1 {

    public static final NewViewActionFactory INSTANCE = new NewViewActionFactory(1,
            NoteFilterAction.NewViewAction.class, "<init>",
            "<init>(Lcom/selratia/base/ui/notes/notefilters/ViewAction;)V", 0);

    @Override
    public final Object invoke(Object o) {
        // A value of another type fails the cast, and a null one fails the parameter check.
        NoteFilterViewAction p02 = (NoteFilterViewAction) o;
        Intrinsics.checkNotNullParameter(p02, "p0");
        return new NoteFilterAction.NewViewAction(p02);
    }

    public NewViewActionFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
