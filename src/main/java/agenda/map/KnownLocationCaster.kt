/*
 * Provides two shared RxJava functions over location states: one tests whether a value is a known
 * location, and the other casts it, throwing if it is not one.
 */
package agenda.map

import rx.functions.Func1
import app.location.LocationState as LocationInfo

class KnownLocationCaster(val kind: Int) : Func1<Any?, Any?> {
    override fun call(p1: Any?) = when(kind) {
        0 -> p1 is LocationInfo.KnownLocation
        else -> p1 as LocationInfo.KnownLocation
    }

    companion object {
        @JvmField val IS_KNOWN_LOCATION = KnownLocationCaster(0)
        @JvmField val AS_KNOWN_LOCATION = KnownLocationCaster(1)
    }

}
