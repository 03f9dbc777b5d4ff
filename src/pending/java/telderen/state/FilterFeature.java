package telderen.state;

import datefilter.DatesFilterEvent;
import datefilter.NextEmailViewState;

import app.bookings2.FunctionWrapper;

import kotlin.jvm.internal.Intrinsics;

import app.singlefilter.StateEffects;

import zt.c1_2;
import zt.i_2;

/**
 * Wires the next-email date filter reducer into a state stream seeded with the initial view state.
 */
public final class FilterFeature implements StateEffects<NextEmailViewState, DatesFilterEvent> {
    @Override
    public final i_2 effects(Object state, dt.b_2 context) {
        // The incoming state must be a NextEmailViewState; the cast fails otherwise.
        NextEmailViewState nextEmailViewState = (NextEmailViewState) state;
        Intrinsics.checkNotNullParameter(nextEmailViewState, "initial");
        FilterReducer filterReducer = new FilterReducer(this);
        // Each event is folded into the previous state by FilterReducer, starting from the initial
        // state.
        c1_2 scanned = context.z(nextEmailViewState, new FunctionWrapper(13, filterReducer));
        vt.a_2.l_2 identity = vt.a_2.a;
        return new i_2<>(scanned, identity, vt.b_2.a);
    }
}
