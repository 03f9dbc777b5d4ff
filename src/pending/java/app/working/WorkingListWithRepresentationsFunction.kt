package app.working

import app.working.representation.WorkingListWithRepresentationsState
import gx.f_2

/**
 * Mode 0 tests whether the value is WorkingListWithRepresentations; any other mode casts to it and
 * throws ClassCastException on a mismatch.
 */
class WorkingListWithRepresentationsFunction(@JvmField val mode: Int) : f_2<Any?, Any> {

    override fun call_2(representationState: Any?): Any {
        return when (mode) {
            0 -> representationState is WorkingListWithRepresentationsState.WorkingListWithRepresentations
            else -> representationState as WorkingListWithRepresentationsState.WorkingListWithRepresentations
        }
    }

    companion object {
        @JvmField
        val IS_WITH_REPRESENTATIONS = WorkingListWithRepresentationsFunction(0)

        @JvmField
        val AS_WITH_REPRESENTATIONS = WorkingListWithRepresentationsFunction(1)
    }
}
