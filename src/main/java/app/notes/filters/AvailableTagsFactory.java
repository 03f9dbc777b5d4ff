/*
 * Function reference that wraps a tag list in NoteFilterAction.AvailableTagsChange, so a stream of
 * tags can map straight into reducer events.
 */
package app.notes.filters;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AvailableTagsFactory extends FunctionReferenceImpl implements Function1 {

    public static final AvailableTagsFactory INSTANCE = new AvailableTagsFactory(1,
            NoteFilterAction.AvailableTagsChange.class, "<init>", "<init>(Ljava/util/List;)V", 0);

    @Override
    public final Object invoke(Object o) {
        List p02 = (List) o;
        // A null list fails here, before the action is built.
        Intrinsics.checkNotNullParameter(p02, "p0");
        return new NoteFilterAction.AvailableTagsChange(p02);
    }

    public AvailableTagsFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
