/*
 * Turns a stream of date filter events into a stream of NextEmailViewState by folding each event
 * through FilterReducer, starting from the given initial state.
 */
package telderen.state;

import datefilter.DatesFilterEvent;
import datefilter.NextEmailViewState;

import app.bookings2.FunctionWrapper;

import kotlin.jvm.internal.Intrinsics;

import app.singlefilter.StateEffects;

import io.reactivex.internal.operators.flowable.FlowableScanSeed;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;

public final class FilterFeature implements StateEffects<NextEmailViewState, DatesFilterEvent> {
    @Override
    public final FlowableDistinctUntilChanged effects(Object state, io.reactivex.Flowable context) {
        NextEmailViewState nextEmailViewState = (NextEmailViewState) state;
        Intrinsics.checkNotNullParameter(nextEmailViewState, "initial");
        FilterReducer filterReducer = new FilterReducer(this);
        // Scan emits the seed first, then one state per event, so subscribers see the initial
        // state before any change.
        FlowableScanSeed scanned = (FlowableScanSeed) context.scan(nextEmailViewState, new FunctionWrapper(13, filterReducer));
        io.reactivex.functions.Function identity = io.reactivex.internal.functions.Functions.identity();
        // Consecutive states that are equal by equals are dropped, so an event that leaves the
        // state unchanged emits nothing.
        return new FlowableDistinctUntilChanged<>(scanned, identity, io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
    }
}
