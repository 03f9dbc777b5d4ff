package working;

import app.working.representation.ListDataSource;
import app.working.representation.RepresentationState;
import app.working.representation.RepresentationTransition;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Pairs the representation shown before (null on the first state) with the new working list
 * state, as the transition that the working screen animates.
 */
public final class StateCombiner extends Lambda implements Function2 {
    public static final StateCombiner INSTANCE = new StateCombiner(2);

    public StateCombiner(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RepresentationState.WorkingListWithRepresentations state = (RepresentationState.WorkingListWithRepresentations) obj2;
        return new RepresentationTransition(state.workingList, (ListDataSource) obj, state.representation);
    }
}
