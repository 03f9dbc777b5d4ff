// Stands in for kotlinx.coroutines' AbstractSharedFlowSlot (internal in the served library): the slot type that the
// first commit's copy of the shared-flow slot allocator (kl.AbstractSharedFlow) hands out and frees.
package sv;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class AbstractSharedFlowSlot<F> {
    /** Takes this slot for the flow; false when it is already in use. */
    public abstract boolean allocateLocked(F flow);

    /** Frees this slot and returns the continuations to resume. */
    public abstract Continuation<Unit>[] freeLocked(F flow);
}
