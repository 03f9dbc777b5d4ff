/*
 * Builds a filter that matches an attribute by equality with one selected Boolean.
 */
package app.filters6

import app.filter3.FilterValues
import com.selratia.base.telderen.Attribute
import com.selratia.base.telderen.Equals
import com.selratia.base.telderen.Filter
import com.selratia.base.telderen.Operation
import com.selratia.base.telderen.values.BooleanLiteral

class BooleanEqualsOperationProvider(val attribute: Attribute) : FilterFactory {

    override fun toOperation(selectedValues: FilterValues): Operation {
        // A selection that is not a single value, or whose value is not a Boolean, fails at these
        // casts.
        val values = selectedValues as FilterValues.SingleValue<*>
        val right = Equals(BooleanLiteral(values.value as Boolean))
        return Filter(attribute, right)
    }
}
