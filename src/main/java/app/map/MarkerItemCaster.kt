/*
 * Arity-1 lambda that narrows a MarkerData to its item cast as MapItem.MarkerItem; any other item
 * type throws ClassCastException.
 */
package app.map

import kotlin.jvm.internal.Lambda
import com.selratia.base.ui.map.representation.MapItem
import com.selratia.base.ui.map.representation.MarkerData

class MarkerItemCaster(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?) = (p1 as MarkerData).item as MapItem.MarkerItem

    companion object {
        @JvmField
        val CASTER = MarkerItemCaster(1)
    }

}
