/*
 * Provides the state stream for the last-communication filter: given an initial view state and a
 * stream of events, it folds each event into the state with a fresh DealsActionReducer.
 */
package app.brivaro;

import kotlin.jvm.internal.Intrinsics;
import app.communication2.LastCommunicationEvent;
import app.communication2.LastCommunicationViewState;
import app.singlefilter.StateEffects;
import io.reactivex.Flowable;
import ma.DealCallbacks;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;

public final class DealsStoreFactory implements StateEffects<LastCommunicationViewState, LastCommunicationEvent> {
    @Override // app.singlefilter.StateEffects
    public final FlowableDistinctUntilChanged effects(final Object obj, Flowable context) {
        Intrinsics.checkNotNullParameter((LastCommunicationViewState) obj, "initial");
        DealsActionReducer dealsActionReducer = new DealsActionReducer(this);
        // scan emits the initial state first and then one state per event. The
        // distinct-until-changed wrapper, keyed by identity and compared with equals, drops a
        // state equal to the one just emitted, so an event that changes nothing produces no
        // output.
        return new FlowableDistinctUntilChanged(context.scan(obj, new DealCallbacks(29, dealsActionReducer)), Functions.identity(), ObjectHelper.equalsPredicate());
    }

    public DealsStoreFactory() {
    }
}
