/*
 * Shared arity-1 function that returns the MarkerItem inside a MarkerData, and throws
 * ClassCastException when the input or its item has another type.
 */
package app.map

import kotlin.jvm.internal.Lambda
import com.selratia.base.ui.map.representation.MapItem
import com.selratia.base.ui.map.representation.MarkerData

class MarkerItemExtractor(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?) = (p1 as MarkerData).item as MapItem.MarkerItem

    companion object {
        @JvmField
        val EXTRACTOR = MarkerItemExtractor(1)
    }

}
