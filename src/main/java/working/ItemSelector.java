package working;

import app.working.representation.RepresentationState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Tells two working list states apart by their list only: a new representation of the same list
 * counts as the same selection, so the list is reported as opened once.
 */
public final class ItemSelector extends Lambda implements Function2 {
    public static final ItemSelector INSTANCE = new ItemSelector(2);

    public ItemSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return Intrinsics.areEqual(((RepresentationState.WorkingListWithRepresentations) obj).workingList,
                ((RepresentationState.WorkingListWithRepresentations) obj2).workingList);
    }
}
