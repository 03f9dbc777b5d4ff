/*
 * Turns a single Boolean selection into a null-check filter on the attribute, with the flag
 * inverted.
 */
package app.filters6

import app.filter3.FilterValues
import com.selratia.base.telderen.Attribute
import com.selratia.base.telderen.Filter
import com.selratia.base.telderen.IsNull
import com.selratia.base.telderen.Operation

class BooleanOperationFactory(val attribute: Attribute) : FilterFactory {
    override fun toOperation(selectedValues: FilterValues): Operation {
        // Input that is not a SingleValue, or a value that is not a Boolean, throws
        // ClassCastException here; true gives IsNull(false).
        val booleanValue = (selectedValues as FilterValues.SingleValue<*>).value as Boolean
        return Filter(attribute, IsNull(!booleanValue))
    }
}
