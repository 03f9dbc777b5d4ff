/*
 * Provides a type test (mode 0) and a cast (any other mode) to
 * RepresentationState.WorkingListWithRepresentations as shared Func1 instances.
 */
package app.working

import app.working.representation.RepresentationState
import rx.functions.Func1

class WorkingListWithRepresentationsFunction(@JvmField val mode: Int) : Func1<Any?, Any> {

    /**
     * The test returns false for null, while the cast throws on null or any other type.
     */
    override fun call(representationState: Any?): Any {
        return when (mode) {
            0 -> representationState is RepresentationState.WorkingListWithRepresentations
            else -> representationState as RepresentationState.WorkingListWithRepresentations
        }
    }

    companion object {
        @JvmField
        val IS_WITH_REPRESENTATIONS = WorkingListWithRepresentationsFunction(0)

        @JvmField
        val AS_WITH_REPRESENTATIONS = WorkingListWithRepresentationsFunction(1)
    }
}
