/*
 * Converts a single numeric selection into a GeoDistance filter on the attribute.
 */
package app.filters6

import app.filter3.FilterValues
import com.selratia.base.telderen.Attribute
import com.selratia.base.telderen.Filter
import com.selratia.base.telderen.GeoDistance
import com.selratia.base.telderen.Operation

class GeoDistanceOperationFactory(val attribute: Attribute) : FilterFactory {

    /**
     * The Float is scaled by 1000 and rounded to a whole Long, so 2.5 becomes 2500 and 0.0004
     * becomes 0; any input that is not a SingleValue holding a Float fails its cast.
     */
    override fun toOperation(selectedValues: FilterValues): Operation =
        selectedValues
            .let { it as FilterValues.SingleValue<*> }
            .value
            .let { it as Float }.times(1000)
            .let { Math.round(it).toLong() }
            .let { GeoDistance(it, null) }
            .let { Filter(attribute, it) }
}
