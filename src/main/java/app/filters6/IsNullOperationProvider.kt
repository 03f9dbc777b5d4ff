/*
 * Turns a single Boolean selection into a null check on the attribute, converted to its JSON form
 * first.
 */
package app.filters6

import app.filter3.FilterValues
import com.selratia.base.telderen.Attribute
import com.selratia.base.telderen.Operation
import com.selratia.base.telderen.SmartAttributesKt

class IsNullOperationProvider(private val attribute: Attribute) : FilterFactory {

    override fun toOperation(selectedValues: FilterValues): Operation {
        // The selection must hold a single Boolean. For example, false yields IsNull(true), which
        // asks for records where the attribute is unset.
        val values = selectedValues as FilterValues.SingleValue<*>
        val left = SmartAttributesKt.toAttributeJson(attribute)
        // A selected "true" asks for the attribute to be set, i.e. not null
        val right = when (values.value as Boolean) {
            true -> com.selratia.base.telderen.IsNull(false)
            false -> com.selratia.base.telderen.IsNull(true)
        }
        return com.selratia.base.telderen.Filter(left, right)
    }
}
