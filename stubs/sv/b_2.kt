// Stands in for kotlinx.coroutines' AbstractSharedFlowSlot (internal in the served library): the slot type that the
// first commit's copy of the shared-flow slot allocator (kl.d_2) hands out and frees.
package sv

import kotlin.coroutines.Continuation

abstract class b_2<F> {
    /** Takes this slot for the flow; false when it is already in use. */
    abstract fun a(flow: F): Boolean

    /** Frees this slot and returns the continuations to resume. */
    abstract fun b(flow: F): Array<Continuation<Unit>?>
}
