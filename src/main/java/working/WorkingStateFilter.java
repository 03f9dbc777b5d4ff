package working;

import app.working.representation.RepresentationState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The representation that a working list state shows; the working screen pairs it with the next
 * state to tell which representation the screen switches from.
 */
public final class WorkingStateFilter extends Lambda implements Function1 {
    public static final WorkingStateFilter INSTANCE = new WorkingStateFilter(1);

    public WorkingStateFilter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((RepresentationState.WorkingListWithRepresentations) obj).representation;
    }
}
