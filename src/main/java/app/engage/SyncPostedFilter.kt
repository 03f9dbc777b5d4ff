/*
 * Kind 0 tests whether a value is an EntitiesPosted sync event and returns a Boolean. Any other
 * kind casts the value to that type and throws on anything else.
 */
package app.engage

import rx.functions.Func1

class SyncPostedFilter(val kind: Int) : Func1<Any?, Any?> {
    override fun call(value: Any?): Any? {
        return when (kind) {
            0 -> value is SyncPostObserver.SyncEvent.EntitiesPosted
            else -> value as SyncPostObserver.SyncEvent.EntitiesPosted
        }
    }

    companion object {
        @JvmField val CHECK_POSTED: SyncPostedFilter = SyncPostedFilter(0)

        @JvmField val CAST_POSTED: SyncPostedFilter = SyncPostedFilter(1)
    }
}
